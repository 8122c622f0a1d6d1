/*
 * Screen that shows a grid of skins passed in through getInstance, with a banner ad and a search
 * box. Every text change cancels the previous SkinsSearcher and starts a new one over the full
 * list, and the new one replaces the grid's adapter with the matches when it finishes. The full
 * list held in skins is never modified, so clearing the box brings back every skin.
 */
package ua.ixdenix.zombieapocaliseskinsforpe.pages;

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

import ua.ixdenix.zombieapocaliseskinsforpe.R;
import ua.ixdenix.zombieapocaliseskinsforpe.Skin;
import ua.ixdenix.zombieapocaliseskinsforpe.SkinsGridViewAdapter;
import ua.ixdenix.zombieapocaliseskinsforpe.SkinsSearcher;

public class SkinsListFragment extends Fragment {

    private EditText search;
    private ArrayList<Skin> skins;
    /**
     * Key under which getInstance stores the list and onCreateView reads it back.
     */
    private static final String SKINS_LIST_KEY = "SKINS_LIST";
    /**
     * The most recent search, kept so the next keystroke can cancel it.
     */
    private SkinsSearcher searcher;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.skins_list_fragment, null);
        // Unchecked cast: the bundle holds the list that getInstance stored, so the arguments must
        // have been set through getInstance.
        skins = (ArrayList<Skin>)getArguments().getSerializable(SKINS_LIST_KEY);
        AdView adView = view.findViewById(R.id.adView_skin_list);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        GridView grid = view.findViewById(R.id.grid);
        SkinsGridViewAdapter adapter = new SkinsGridViewAdapter(skins);
        grid.setAdapter(adapter);
        search = view.findViewById(R.id.search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // A newer search replaces the running one.
                if (searcher != null)
                    searcher.cancel();
                // Each search filters the original list, not the previous result, so deleting
                // characters widens the matches again; for example, typing "zo" and then
                // backspacing to "z" searches all skins for "z".
                searcher = new SkinsSearcher(grid, skins);
                searcher.execute(s.toString());
            }
        });

        return view;
    }

    /**
     * ArrayList is Serializable, so the whole list fits in the arguments bundle and the fragment
     * can be recreated with it.
     */
    public static SkinsListFragment getInstance(ArrayList<Skin> skins){
        SkinsListFragment fragment = new SkinsListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(SKINS_LIST_KEY, skins);
        fragment.setArguments(bundle);
        return  fragment;
    }

}
