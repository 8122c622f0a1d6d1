/*
 * Shows a static help screen titled "How to use?" with a banner ad loaded into it.
 */
package ua.ixdenix.pvpskinsforpe.pages;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import ua.ixdenix.pvpskinsforpe.MainActivity;
import ua.ixdenix.pvpskinsforpe.R;

public class InfoFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        MainActivity.get().setTitle("How to use?");
        View view = inflater.inflate(R.layout.info_fragment, null);
        AdView adView = view.findViewById(R.id.adView_info);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        return view;
    }
}
