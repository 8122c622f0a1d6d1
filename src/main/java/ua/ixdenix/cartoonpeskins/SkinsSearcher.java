/*
 * Filters a list of skins off the UI thread and shows the matches in a grid. doInBackground keeps
 * each skin whose name or description contains the query, ignoring case. onPostExecute then runs
 * on the UI thread and installs a new adapter, unless cancel was called first.
 */
package ua.ixdenix.cartoonpeskins;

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
        // Only the first argument is used. For example, the query "Cat" matches a skin named
        // "Black cat", since both are lowercased first.
        String q = strings[0].toLowerCase();
        ArrayList<Skin> result = new ArrayList<Skin>();
        for (Skin skin : skins)
            if (skin.getName().toLowerCase().contains(q) || skin.getDescription().toLowerCase().contains(q))
                result.add(skin);
        return result;
    }

    @Override
    protected void onPostExecute(ArrayList<Skin> result) {
        if (!canceled) {
            SkinsGridViewAdapter adapter = new SkinsGridViewAdapter(result);
            grid.setAdapter(adapter);
        }
    }

    public void cancel() {
        // This does not stop the background filtering; it only makes onPostExecute leave the grid
        // untouched.
        canceled = true;
    }
}
