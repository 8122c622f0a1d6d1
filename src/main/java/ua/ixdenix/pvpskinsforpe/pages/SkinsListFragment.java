/*
 * Shows a given list of skins in a grid and filters it as the user types in a search box. The full
 * list comes in through the argument bundle from getInstance. Each text change cancels the
 * previous search and starts a new SkinsSearcher over the full list, and its result replaces the
 * grid's adapter. Clearing the box searches for the empty string, which brings back every skin.
 */
package ua.ixdenix.pvpskinsforpe.pages;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import ua.ixdenix.pvpskinsforpe.R;
import ua.ixdenix.pvpskinsforpe.Skin;
import ua.ixdenix.pvpskinsforpe.SkinsGridViewAdapter;
import ua.ixdenix.pvpskinsforpe.SkinsSearcher;

public class SkinsListFragment extends Fragment {

    private static final String SKINS_LIST_KEY = "SKINS_LIST";
    private EditText search;
    /**
     * The search started most recently, kept so that the next keystroke can mark it canceled.
     */
    private SkinsSearcher searcher;
    private ArrayList<Skin> skins;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.skins_list_fragment, null);
        // An unchecked cast of the list that getInstance stored as a Serializable.
        skins = (ArrayList<Skin>) getArguments().getSerializable(SKINS_LIST_KEY);
        AdView adView = view.findViewById(R.id.adView_skin_list);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        GridView grid = view.findViewById(R.id.grid);
        // The grid shows the unfiltered list until the first text change.
        SkinsGridViewAdapter adapter = new SkinsGridViewAdapter(skins);
        grid.setAdapter(adapter);
        search = view.findViewById(R.id.search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A newer search replaces the running one.
                if (searcher != null) {
                    searcher.cancel();
                }
                // Each search filters the full original list rather than the previous results, so
                // deleting characters widens the matches again.
                searcher = new SkinsSearcher(grid, skins);
                searcher.execute(s.toString());
            }
        });
        return view;
    }

    /**
     * The list must be Serializable, which holds for an ArrayList of Serializable Skin objects.
     */
    public static SkinsListFragment getInstance(ArrayList<Skin> skins) {
        SkinsListFragment fragment = new SkinsListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(SKINS_LIST_KEY, skins);
        fragment.setArguments(bundle);
        return fragment;
    }
}
