/*
 * Shows a static help page: it sets the activity title, inflates a fixed layout and loads that
 * layout's banner ad. It reads no arguments and keeps no state.
 */
package ua.ixdenix.cartoonpeskins.pages;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import ua.ixdenix.cartoonpeskins.MainActivity;
import ua.ixdenix.cartoonpeskins.R;

public class InfoFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MainActivity.get().setTitle("How to use?");
        View view = inflater.inflate(R.layout.info_fragment, null);
        AdView adView = view.findViewById(R.id.adView_info);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        return view;
    }
}
