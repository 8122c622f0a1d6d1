/*
 * Shows every saved favorite in a grid below a banner ad. The list is read from the database each
 * time this view is created, so a skin liked on the detail page appears the next time the view is
 * built.
 */
package ua.ixdenix.cartoonpeskins.pages;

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

import ua.ixdenix.cartoonpeskins.MainActivity;
import ua.ixdenix.cartoonpeskins.MyApplication;
import ua.ixdenix.cartoonpeskins.R;
import ua.ixdenix.cartoonpeskins.Skin;
import ua.ixdenix.cartoonpeskins.SkinsGridViewAdapter;

public class FavoritesFragment extends Fragment {
    private ArrayList<Skin> skins;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.favorites_fragment, null);
        AdView adView = view.findViewById(R.id.adView_favorites_list);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // allSkins runs its query on the calling thread, which here is the UI thread.
        skins = MyApplication.getFavoritesDatabase().allSkins();
        MainActivity.get().setTitle("Favorites");
        GridView grid = view.findViewById(R.id.favorites_grid);
        // This is the same adapter the main list uses, so tapping a favorite opens the same detail
        // page.
        SkinsGridViewAdapter adapter = new SkinsGridViewAdapter(skins);
        grid.setAdapter(adapter);
        return view;
    }
}
