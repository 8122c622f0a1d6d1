/*
 * Filters a skin list by a search string off the main thread. When done, it installs the matches
 * as a new adapter on the grid. Matching is a case-insensitive substring test on the name or the
 * description, so an empty query matches every skin.
 */
package ua.ixdenix.camouflaugespskinsforpe;

import android.os.AsyncTask;
import android.widget.GridView;

import java.util.ArrayList;

public class SkinsSearcher extends AsyncTask<String, Void, ArrayList<Skin>> {

    private ArrayList<Skin> skins;
    private GridView grid;

    private boolean canceled = false;

    public SkinsSearcher(GridView grid, ArrayList<Skin> skins)
    {
        this.grid = grid;
        this.skins = skins;
    }

    @Override
    protected ArrayList<Skin> doInBackground(String... strings) {
        String q = strings[0].toLowerCase();
        ArrayList<Skin> result = new ArrayList<>();
        for (Skin skin : skins) {
            // For the query "Wood", q becomes "wood", and a skin named "Dark Woodland" matches.
            if (!skin.getName().toLowerCase().contains(q) && !skin.getDescription().toLowerCase().contains(q)) {
                continue;
            }
            result.add(skin);
        }
        return result;
    }

    @Override
    protected void onPostExecute(ArrayList<Skin> result) {
        if (!canceled) {
            SkinsGridViewAdapter adapter = new SkinsGridViewAdapter(result);
            grid.setAdapter(adapter);
        }
    }

    /**
     * Only stops the grid update in onPostExecute. The filtering in doInBackground still runs to
     * the end.
     */
    public void cancel() {
        canceled = true;
    }

}
