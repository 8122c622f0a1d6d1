/*
 * Static help screen that sets the activity title and inflates the info layout, with no other
 * behavior.
 */
package ua.ixdenix.zombieapocaliseskinsforpe.pages;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ua.ixdenix.zombieapocaliseskinsforpe.MainActivity;
import ua.ixdenix.zombieapocaliseskinsforpe.R;

public class InfoFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MainActivity.get().setTitle("How to use?");
        // With a null parent, the layout root's parameters that need a parent are dropped.
        View view = inflater.inflate(R.layout.info_fragment, null);
        return view;
    }
}
