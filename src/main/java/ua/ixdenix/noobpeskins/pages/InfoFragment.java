/*
 * Shows a static help page and sets the activity title to "How to use?" each time its view is
 * created.
 */
package ua.ixdenix.noobpeskins.pages;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ua.ixdenix.noobpeskins.MainActivity;
import ua.ixdenix.noobpeskins.R;

public class InfoFragment extends Fragment{
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MainActivity.get().setTitle("How to use?");
        // Inflated with no parent, so the root layout parameters from the XML are not applied.
        View view = inflater.inflate(R.layout.info_fragment, null);
        return view;
    }
}
