/*
 * Detail page for one skin. It shows the preview, loads a banner ad and offers two actions.
 * Download copies the skin file from the app's assets into the public Downloads folder and asks
 * the media scanner to index it. Like adds the skin to the favorites database. The skin arrives as
 * a Serializable in the arguments Bundle, and onCreateView reads it with no null check, so
 * instances must come from getInstance.
 */
package ua.ixdenix.camouflaugespskinsforpe.pages;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import ua.ixdenix.camouflaugespskinsforpe.MainActivity;
import ua.ixdenix.camouflaugespskinsforpe.MyApplication;
import ua.ixdenix.camouflaugespskinsforpe.R;
import ua.ixdenix.camouflaugespskinsforpe.Skin;

public class SkinFragment extends Fragment implements View.OnClickListener {

    /**
     * Bundle key shared by getInstance, which writes the skin, and onCreateView, which reads it
     * back.
     */
    private static final String SKIN_KEY = "SKIN_OBJECT";

    private Skin skin;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.skin_fragment, null);

        AdView adView = view.findViewById(R.id.adView_skin);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Read again each time the view is created. onClick uses this field, so it is set before
        // any button can be tapped.
        skin = (Skin) getArguments().getSerializable(SKIN_KEY);

        MainActivity.get().setTitle(skin.getName());

        ImageView preview = view.findViewById(R.id.skin_preview);

        // Loads from the same asset folder as the grid, but with no placeholder, so the view stays
        // empty until the image loads.
        Picasso.with(MyApplication.getContext())
                .load("file:///android_asset/skins/" + skin.getPreview())
                .noFade()
                .into(preview);

        view.findViewById(R.id.download).setOnClickListener(this);
        view.findViewById(R.id.like).setOnClickListener(this);
        return view;
    }

    @SuppressLint("ShowToast")
    @Override
    public void onClick(View v) {

        // Both buttons share this listener and are told apart by view id.
        switch (v.getId()) {
            case R.id.download:
                //Create or open folder
                try {
                    File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    // If the folder cannot be made, opening the output stream below throws, and
                    // the catch only logs it.
                    if (!path.exists()) {
                        path.mkdir();
                    }
                    // The downloaded file keeps the asset's name. An existing file with that name
                    // is overwritten.
                    File outFile = new File(path, skin.getSkin());
                    // The asset path is "skins/" plus the file name, the same folder the preview
                    // is loaded from. Both streams are closed even when the copy fails.
                    try (InputStream in = MyApplication.getContext().getAssets().open("skins/" + skin.getSkin());
                         OutputStream out = new FileOutputStream(outFile)) {
                        copyFile(in, out);
                    }

                    MyApplication.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(outFile)));

                    // Shown only after the copy succeeded. Exceptions above are only logged.
                    Toast.makeText(getActivity(), getResources().getString(R.string.toastdw), Toast.LENGTH_SHORT).show();
                } catch(Exception e) {
                    e.printStackTrace();
                }

                break;

            case R.id.like:
                // Each tap inserts a new row, so repeated likes store the same skin several times.
                MyApplication.getFavoritesDatabase().addSkin(skin);
                Toast.makeText(getActivity(), getResources().getString(R.string.toastlike), Toast.LENGTH_SHORT).show();
                break;
        }

    }

    /**
     * Copies in 1024-byte chunks until read returns -1. Only the bytes actually read are written,
     * so the last partial chunk is not padded. A 2500-byte file takes three reads: 1024, 1024 and
     * 452. The streams stay open, and the caller's try-with-resources closes them.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Puts the skin in the arguments Bundle, which the fragment manager keeps when it re-creates
     * the fragment, unlike a constructor parameter.
     */
    public static SkinFragment getInstance(Skin skin) {
        SkinFragment fragment = new SkinFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable(SkinFragment.SKIN_KEY, skin);
        fragment.setArguments(bundle);

        return fragment;
    }

}
