/*
 * Shows a searchable grid of the skins passed in through the argument Bundle. The full list is
 * shown first. Each edit of the search box cancels the previous SkinsSearcher and starts a new one
 * over the same full list, so filtering always starts from all skins, not from the last results.
 * The grid's adapter is replaced when a search that was not cancelled finishes.
 */
package ua.ixdenix.noobpeskins.pages;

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

import ua.ixdenix.noobpeskins.R;
import ua.ixdenix.noobpeskins.Skin;
import ua.ixdenix.noobpeskins.SkinsGridViewAdapter;
import ua.ixdenix.noobpeskins.SkinsSearcher;

public class SkinsListFragment extends Fragment {

    private static final String SKINS_LIST_KEY = "SKINS_LIST";

    private ArrayList<Skin> skins;
    private EditText search;
    private SkinsSearcher searcher;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.skins_list_fragment, null);

        // Unchecked cast; getInstance stores an ArrayList under this key, so the cast holds for
        // fragments built through it.
        skins = (ArrayList<Skin>) getArguments().getSerializable(SKINS_LIST_KEY);

        AdView adView = view.findViewById(R.id.adView_skin_list);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        GridView grid = view.findViewById(R.id.grid);
        SkinsGridViewAdapter adapter = new SkinsGridViewAdapter(skins);
        grid.setAdapter(adapter);

        search = view.findViewById(R.id.search);
        // Runs after every change, deletions included; clearing the box starts a search with an
        // empty query, which brings back the full list.
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // A newer search replaces the running one.
                if (searcher != null) searcher.cancel();
                // Each searcher gets the original skins list and the grid from onCreateView, not
                // the filtered contents of the current adapter.
                searcher = new SkinsSearcher(grid, skins);
                searcher.execute(s.toString());
            }
        });

        return view;
    }



    /**
     * Puts the list in the arguments so onCreateView can read it back; it must be non-null, since
     * the adapter's getCount calls size on it.
     */
    public static SkinsListFragment getInstance(ArrayList<Skin> skins){
        SkinsListFragment frag = new SkinsListFragment();
        Bundle args = new Bundle();
        args.putSerializable(SKINS_LIST_KEY, skins);
        frag.setArguments(args);
        return frag;
    }
}
