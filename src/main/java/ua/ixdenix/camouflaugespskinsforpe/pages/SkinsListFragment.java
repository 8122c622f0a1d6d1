/*
 * Shows a grid of skins passed in through the arguments Bundle and narrows it as the user types in
 * the search box. Each text change starts a new SkinsSearcher over the full original list and
 * silences the previous one. Only the latest query's result then replaces the grid adapter. The
 * fragment must be made with getInstance, since onCreateView reads the list from its arguments.
 */
package ua.ixdenix.camouflaugespskinsforpe.pages;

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

import ua.ixdenix.camouflaugespskinsforpe.R;
import ua.ixdenix.camouflaugespskinsforpe.Skin;
import ua.ixdenix.camouflaugespskinsforpe.SkinsGridViewAdapter;
import ua.ixdenix.camouflaugespskinsforpe.SkinsSearcher;

public class SkinsListFragment extends Fragment {

    private static final String SKINS_LIST_KEY = "SKINS_LIST";

    /**
     * The most recent search. It is kept so the next keystroke can stop its result from being
     * applied.
     */
    private SkinsSearcher searcher;

    private ArrayList<Skin> skins;
    private EditText search;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.skins_list_fragment, null);

        // Unchecked cast. getInstance stored this as a Serializable ArrayList of Skin.
        skins = (ArrayList<Skin>) getArguments().getSerializable(SKINS_LIST_KEY);

        AdView adView = view.findViewById(R.id.adView_skin_list);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        GridView grid = view.findViewById(R.id.grid);
        // The first adapter shows the whole list until the first edit.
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
                // Each search filters the full list in skins, not the previous result. Deleting
                // characters therefore widens the matches again.
                searcher = new SkinsSearcher(grid, skins);
                searcher.execute(s.toString());
            }
        });

        return view;
    }

    /**
     * The list is stored as a Serializable. ArrayList and Skin both implement Serializable, and
     * the cast in onCreateView relies on that.
     */
    public static SkinsListFragment getInstance(ArrayList<Skin> skins) {
        SkinsListFragment fragment = new SkinsListFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(SKINS_LIST_KEY, skins);
        fragment.setArguments(bundle);

        return fragment;
    }

}
