/*
 * Filters a skin list in the background, keeping skins whose name or description contains the
 * query, ignoring case. On the UI thread it then gives the matches to the grid through a new
 * adapter. The query is passed as the first execute argument.
 */
package ua.ixdenix.pvpskinsforpe;

import android.os.AsyncTask;
import android.widget.GridView;

import java.util.ArrayList;

public class SkinsSearcher extends AsyncTask<String, Void, ArrayList<Skin>> {
    private GridView grid;
    private ArrayList<Skin> skins;
    private boolean canceled = false;

    public SkinsSearcher(GridView grid, ArrayList<Skin> skins) {
        this.grid = grid;
        this.skins = skins;
    }

    @Override
    protected ArrayList<Skin> doInBackground(String... strings) {
        // Only the first argument is used. An empty query matches every skin, since every string
        // contains "".
        String q = strings[0].toLowerCase();
        ArrayList<Skin> result = new ArrayList<>();
        for (Skin skin : skins) {
            if (skin.getName().toLowerCase().contains(q) ||
                    skin.getDescription().toLowerCase().contains(q)) {
                result.add(skin);
            }
        }
        return result;
    }

    @Override
    protected void onPostExecute(ArrayList<Skin> result) {
        // cancel only sets this flag, so the filtering still runs; its result is dropped so that a
        // stale search cannot overwrite a newer one.
        if (!canceled) {
            SkinsGridViewAdapter adapter = new SkinsGridViewAdapter(result);
            grid.setAdapter(adapter);
        }
    }

    public void cancel() {
        canceled = true;
    }
}
