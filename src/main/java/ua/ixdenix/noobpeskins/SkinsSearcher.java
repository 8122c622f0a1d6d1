/*
 * Filters a skin list off the main thread by case-insensitive substring match on name or
 * description, then installs the matches in the grid as a new adapter. cancel only sets a flag:
 * the background filtering still runs, but onPostExecute drops its result.
 */
package ua.ixdenix.noobpeskins;

import android.os.AsyncTask;
import android.widget.GridView;

import java.util.ArrayList;

public class SkinsSearcher extends AsyncTask< String, Void, ArrayList<Skin> > {
    private boolean canceled = false;

    private GridView grid;
    private ArrayList<Skin> skins;

    public SkinsSearcher(GridView grid, ArrayList<Skin> skins) {
        this.grid = grid;
        this.skins = skins;
    }

    @Override
    protected ArrayList<Skin> doInBackground(String... strings) {
        // Only the first argument is used. An empty query matches every skin, because contains("")
        // is always true.
        String q = strings[0].toLowerCase();
        ArrayList<Skin> result = new ArrayList<>();
        for(Skin skin : skins){
            if (skin.getName().toLowerCase().contains(q) || skin.getDescription().toLowerCase().contains(q)) result.add(skin);
        }
        return result;
    }

    @Override
    protected void onPostExecute(ArrayList<Skin> result) {
        // The flag is set and read on the main thread, so a search cancelled before its
        // onPostExecute runs never replaces the grid's adapter.
        if (!canceled) {
            SkinsGridViewAdapter adapter = new SkinsGridViewAdapter(result);
            grid.setAdapter(adapter);
        }
    }

    public void cancel(){
        canceled = true;
    }
}
