/*
 * Screen that lists the favorite skins. Each time its view is created, it loads a banner ad, reads
 * all rows from the favorites database and shows them through a SkinsGridViewAdapter, so skins
 * liked elsewhere appear the next time the view is built. The title is set through the
 * MainActivity instance.
 */
package ua.ixdenix.zombieapocaliseskinsforpe.pages;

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

import ua.ixdenix.zombieapocaliseskinsforpe.MainActivity;
import ua.ixdenix.zombieapocaliseskinsforpe.MyApplication;
import ua.ixdenix.zombieapocaliseskinsforpe.R;
import ua.ixdenix.zombieapocaliseskinsforpe.Skin;
import ua.ixdenix.zombieapocaliseskinsforpe.SkinsGridViewAdapter;

public class FavoritesFragment extends Fragment {

    private ArrayList<Skin> skins;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root's parameters that depend on a parent are
        // not applied.
        View view = inflater.inflate(R.layout.favorites_fragment, null);
        AdView adView = view.findViewById(R.id.adView_favorites_list);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The database is read on the main thread each time the view is created; an empty table
        // gives an empty grid.
        skins = MyApplication.getFavoritesDatabase().allSkins();
        MainActivity.get().setTitle("Favorites");
        GridView grid = view.findViewById(R.id.favorites_grid);
        SkinsGridViewAdapter adapter = new SkinsGridViewAdapter(skins);
        grid.setAdapter(adapter);
        return view;
    }
}
