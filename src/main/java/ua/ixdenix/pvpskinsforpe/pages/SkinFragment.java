/*
 * Shows one skin's preview and offers two actions: copying the skin file from the assets skins/
 * folder into the public Downloads directory, and saving the skin to the favorites database. The
 * skin arrives in the argument bundle set by getInstance, and onCreateView reads it back before
 * any click can use it.
 */
package ua.ixdenix.pvpskinsforpe.pages;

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

import ua.ixdenix.pvpskinsforpe.MainActivity;
import ua.ixdenix.pvpskinsforpe.MyApplication;
import ua.ixdenix.pvpskinsforpe.R;
import ua.ixdenix.pvpskinsforpe.Skin;

public class SkinFragment extends Fragment implements View.OnClickListener {

    /**
     * Bundle key shared by getInstance, which writes the skin, and onCreateView, which reads it.
     */
    private static final String SKIN_KEY = "SKIN_OBJECT";
    private Skin skin;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.skin_fragment, null);
        AdView adView = view.findViewById(R.id.adView_skin);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // getArguments is non-null only when the fragment was built through getInstance.
        skin = (Skin) getArguments().getSerializable(SKIN_KEY);
        MainActivity.get().setTitle(skin.getName());

        ImageView preview = view.findViewById(R.id.skin_preview);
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
        switch (v.getId()) {
            case R.id.download:
                try {
                    // The skin goes into the shared Downloads folder, which is created here if it
                    // is absent.
                    File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    if (!path.exists()) {
                        path.mkdir();
                    }
                    // The output keeps the asset's file name, so downloading the same skin again
                    // overwrites the earlier copy.
                    File outFile = new File(path, skin.getSkin());
                    // The asset path uses the same skins/ prefix the previews load from. Both
                    // streams are closed even when the copy fails.
                    try (InputStream in = MyApplication.getContext().getAssets().open("skins/" + skin.getSkin());
                         OutputStream out = new FileOutputStream(outFile)) {
                        copyFile(in, out);
                    }
                    // Asks the media scanner to index the new file so that other apps can see it.
                    MyApplication.getContext().sendBroadcast(new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(outFile)));
                    // The toast is shown only once the copy has succeeded.
                    Toast.makeText(getActivity(),
                            getResources().getString(R.string.toastdw), Toast.LENGTH_SHORT).show();
                } catch(Exception e) {
                    // Any failure while opening, copying or scanning is only logged, and no toast
                    // is shown.
                    e.printStackTrace();
                }
                break;
            case R.id.like:
                // Each tap inserts a new row, so repeated likes show up as duplicates in the
                // favorites list.
                MyApplication.getFavoritesDatabase().addSkin(skin);
                Toast.makeText(getActivity(),
                        getResources().getString(R.string.toastlike), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Copies in 1024-byte chunks until read returns -1 and writes only the bytes actually read, so
     * a final chunk of 300 bytes writes 300 bytes, not 1024. The caller closes both streams.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * The skin is kept in the arguments rather than only in a field, so the system can restore it
     * when it recreates the fragment.
     */
    public static SkinFragment getInstance(Skin skin) {
        SkinFragment fragment = new SkinFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(SKIN_KEY, skin);
        fragment.setArguments(bundle);
        return fragment;
    }
}
