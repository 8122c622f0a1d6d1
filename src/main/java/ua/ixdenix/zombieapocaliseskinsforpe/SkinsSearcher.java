/*
 * Filters a skin list off the UI thread and shows the matches in a grid. doInBackground keeps the
 * skins whose name or description contains the query, ignoring case, and onPostExecute then sets a
 * new adapter unless cancel was called first. cancel only sets a flag, so the filtering itself
 * still runs to the end.
 */
package ua.ixdenix.zombieapocaliseskinsforpe;

import android.os.AsyncTask;
import android.widget.GridView;

import java.util.ArrayList;

public class SkinsSearcher extends AsyncTask<String, Void, ArrayList<Skin>> {

    private boolean canceled = false;

    private ArrayList<Skin> skins;
    private GridView grid;

    public SkinsSearcher(GridView grid, ArrayList<Skin> skins){
        this.grid = grid;
        this.skins = skins;
    }

    @Override
    protected ArrayList<Skin> doInBackground(String... strings) {
        // Only the first argument is used; an empty query matches every skin, since every string
        // contains the empty string.
        String q = strings[0].toLowerCase();
        ArrayList<Skin> result = new ArrayList<Skin>();
        for(Skin skin : skins){
            if (skin.getName().toLowerCase().contains(q)||(skin.getDescription().toLowerCase().contains(q)))
            {
                result.add(skin);
            }
        }
       return result;
    }

    @Override
    protected void onPostExecute(ArrayList<Skin> result) {
        // A search replaced by a newer one still finishes, but its result is dropped here so it
        // does not overwrite the newer grid.
        if (!canceled){
            SkinsGridViewAdapter adapter = new SkinsGridViewAdapter(result);
            grid.setAdapter(adapter);
        }
    }

    public void cancel(){
        canceled = true;
    }
}
