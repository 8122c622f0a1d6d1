/*
 * Shows one skin's detail page and handles its two buttons. The skin arrives serialized in the
 * argument Bundle that getInstance sets, and onCreateView reads that argument without a check.
 * Download copies the skin asset into the public Downloads folder and asks the media scanner to
 * index the copy. Like stores the skin in the favorites database.
 */
package ua.ixdenix.noobpeskins.pages;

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
import android.widget.Button;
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

import ua.ixdenix.noobpeskins.MainActivity;
import ua.ixdenix.noobpeskins.MyApplication;
import ua.ixdenix.noobpeskins.R;
import ua.ixdenix.noobpeskins.Skin;

public class SkinFragment extends Fragment implements View.OnClickListener {
    private static final String SKIN_KEY = "SKIN_OBJECT";
    private Skin skin;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.skin_fragment, null);

        AdView adView = view.findViewById(R.id.adView_skin);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Kept in a field because onClick needs it later; reading it from the arguments lets it
        // survive fragment recreation.
        skin = (Skin) getArguments().getSerializable(SKIN_KEY);

        MainActivity.get().setTitle(skin.getName());

        ImageView preview = view.findViewById(R.id.skin_preview);
        // Uses the same asset path scheme as the grid adapter: preview file names are relative to
        // the skins folder in assets.
        Picasso.with(MyApplication.getContext()).load("file:///android_asset/skins/"+skin.getPreview()).noFade().into(preview);

        Button dw = view.findViewById(R.id.download);
        dw.setOnClickListener(this);
        Button like = view.findViewById(R.id.like);
        like.setOnClickListener(this);

        return view;
    }


    @SuppressLint("ShowToast")
    @Override
    public void onClick(View v) {
        // Both buttons share this listener, and any other id does nothing.
        switch(v.getId()){
            case R.id.download:
                try {
                    File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    // The result of mkdir is ignored; if the folder still does not exist, opening
                    // the output stream throws and the catch below handles it.
                    if (!path.exists()) path.mkdir();

                    // Uses the asset's file name as is, so downloading the same skin again
                    // overwrites the earlier copy.
                    File outFile = new File(path, skin.getSkin());

                    // Both streams are closed even when the copy fails.
                    try (InputStream in = MyApplication.getContext().getAssets().open("skins/" + skin.getSkin());
                         OutputStream out = new FileOutputStream(outFile)) {
                        copyFile(in, out);
                    }

                    //make mediaScan
                    MyApplication.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(outFile)));

                    // Reached only after the copy and the scan request complete without an
                    // exception.
                    Toast.makeText(getActivity(), getResources().getString(R.string.toastdw), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    // Failures such as a missing asset or unwritable storage are only logged, and
                    // no toast is shown.
                    e.printStackTrace();
                }
                break;
            case R.id.like:
                // Each tap inserts another row, so repeated likes create duplicate favorites.
                MyApplication.getFavoritesDatabase().addSkin(skin);
                Toast.makeText(getActivity(), getResources().getString(R.string.toastlike), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void copyFile(InputStream in, OutputStream out) throws IOException {
        // Copies in 1 KB chunks, writing only the bytes read so the last partial chunk is kept; a
        // 2,500-byte file is written as 1024, 1024 and 452 bytes.
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Stores the skin under SKIN_KEY, the argument onCreateView expects to find.
     */
    public static SkinFragment getInstance(Skin skin){
        SkinFragment frag = new SkinFragment();
        Bundle args = new Bundle();
        args.putSerializable(SKIN_KEY, skin);
        frag.setArguments(args);
        return frag;
    }
}
