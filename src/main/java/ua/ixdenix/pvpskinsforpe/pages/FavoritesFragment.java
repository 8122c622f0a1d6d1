/*
 * Shows the stored favorite skins in a grid and requests a banner ad; the favorites are loaded
 * again from the database each time the view is created.
 */
package ua.ixdenix.pvpskinsforpe.pages;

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

import ua.ixdenix.pvpskinsforpe.MainActivity;
import ua.ixdenix.pvpskinsforpe.MyApplication;
import ua.ixdenix.pvpskinsforpe.R;
import ua.ixdenix.pvpskinsforpe.Skin;
import ua.ixdenix.pvpskinsforpe.SkinsGridViewAdapter;

public class FavoritesFragment extends Fragment {

    private ArrayList<Skin> skins;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.favorites_fragment, null);
        AdView adView = view.findViewById(R.id.adView_favorites_list);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Read every time the view is created, so skins liked on the detail screen appear the next
        // time this screen is built; the query runs on the main thread.
        skins = MyApplication.getFavoritesDatabase().allSkins();
        MainActivity.get().setTitle("Favorites");
        GridView grid = view.findViewById(R.id.favorites_grid);
        SkinsGridViewAdapter adapter = new SkinsGridViewAdapter(skins);
        grid.setAdapter(adapter);
        return view;
    }
}
