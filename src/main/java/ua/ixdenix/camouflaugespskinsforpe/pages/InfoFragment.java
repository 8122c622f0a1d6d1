/*
 * Shows a help page and sets the activity title to "How to use?" each time its view is created.
 */
package ua.ixdenix.camouflaugespskinsforpe.pages;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ua.ixdenix.camouflaugespskinsforpe.MainActivity;
import ua.ixdenix.camouflaugespskinsforpe.R;

public class InfoFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MainActivity.get().setTitle("How to use?");

        // No views in this layout are bound or changed from code.
        View view = inflater.inflate(R.layout.info_fragment, null);
        return view;
    }
}
