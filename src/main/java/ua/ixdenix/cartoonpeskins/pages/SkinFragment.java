/*
 * Shows the detail page for one skin; getInstance stores the Skin in the argument Bundle, and
 * onCreateView reads it back. The page shows the preview image and wires two buttons to onClick.
 * Download copies the skin's asset file into the public Downloads folder and asks the media
 * scanner to index it. Like appends the skin to the favorites database. If anything in the
 * download fails, the error is printed and no toast appears.
 */
package ua.ixdenix.cartoonpeskins.pages;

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

import ua.ixdenix.cartoonpeskins.MainActivity;
import ua.ixdenix.cartoonpeskins.MyApplication;
import ua.ixdenix.cartoonpeskins.R;
import ua.ixdenix.cartoonpeskins.Skin;

public class SkinFragment extends Fragment implements View.OnClickListener {
    /**
     * getInstance and onCreateView must both use this same key.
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
        // Arguments exist only when the fragment was built through getInstance.
        skin = (Skin) getArguments().getSerializable(SKIN_KEY);
        MainActivity.get().setTitle(skin.getName());
        ImageView preview = view.findViewById(R.id.skin_preview);
        Picasso.with(MyApplication.getContext()).
                load("file:///android_asset/skins/" + skin.getPreview()).
                noFade().
                into(preview);
        // Both buttons call this fragment's onClick, which tells them apart by view id.
        view.findViewById(R.id.download).setOnClickListener(this);
        view.findViewById(R.id.like).setOnClickListener(this);
        return view;
    }

    @SuppressLint("ShowToast")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.download:
                try {
                    File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    // If the folder cannot be made, opening the output stream below throws and the
                    // catch handles it.
                    if (!path.exists())
                        path.mkdir();
                    // The copy keeps the asset's file name, so downloading the same skin again
                    // overwrites the earlier copy.
                    File outFile = new File(path, skin.getSkin());
                    // Both streams are closed even when the copy fails.
                    try (InputStream in = MyApplication.getContext().getAssets().open("skins/" + skin.getSkin());
                         OutputStream out = new FileOutputStream(outFile)) {
                        copyFile(in, out);
                    }
                    // The scan broadcast makes the new file appear in gallery and file apps
                    // without waiting for a full rescan.
                    MyApplication.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(outFile)));
                    // Only a finished copy gets this toast.
                    Toast.makeText(getActivity(), getResources().getString(R.string.toastdw), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.like:
                // Each tap inserts another row, so tapping twice saves the skin twice.
                MyApplication.getFavoritesDatabase().addSkin(skin);
                Toast.makeText(getActivity(), getResources().getString(R.string.toastlike), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void copyFile(InputStream in, OutputStream out) throws IOException {
        // Copies in 1 KB chunks until read returns -1. Only the bytes actually read are written,
        // so a final 300-byte chunk writes 300 bytes, not 1024.
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Use this instead of the constructor; the skin then lives in the fragment's arguments, which
     * survive when the fragment is recreated.
     */
    public static SkinFragment getInstance(Skin skin) {
        SkinFragment fragment = new SkinFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(SKIN_KEY, skin);
        fragment.setArguments(bundle);
        return fragment;
    }
}
