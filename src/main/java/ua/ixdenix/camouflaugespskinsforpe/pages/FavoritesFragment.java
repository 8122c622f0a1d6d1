/*
 * Shows the saved favorites as a tappable grid of previews, with a banner ad. The list is read
 * from the database each time the view is created. Skins liked on the detail page therefore appear
 * once the user comes back here and this view is rebuilt.
 */
package ua.ixdenix.camouflaugespskinsforpe.pages;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import ua.ixdenix.camouflaugespskinsforpe.MainActivity;
import ua.ixdenix.camouflaugespskinsforpe.MyApplication;
import ua.ixdenix.camouflaugespskinsforpe.R;
import ua.ixdenix.camouflaugespskinsforpe.Skin;
import ua.ixdenix.camouflaugespskinsforpe.SkinsGridViewAdapter;

public class FavoritesFragment extends Fragment {

    private ArrayList<Skin> skins;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the container applies no layout params to the layout's root.
        View view = inflater.inflate(R.layout.favorites_fragment, null);

        AdView adView = view.findViewById(R.id.adView_favorites_list);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The query runs on the main thread. An empty table gives an empty grid.
        skins = MyApplication.getFavoritesDatabase().allSkins();

        MainActivity.get().setTitle("Favorites");

        GridView grid = view.findViewById(R.id.favorites_grid);
        SkinsGridViewAdapter adapter = new SkinsGridViewAdapter(skins);
        grid.setAdapter(adapter);

        return view;
    }
}
