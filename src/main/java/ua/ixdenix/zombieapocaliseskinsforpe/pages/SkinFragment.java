/*
 * Detail screen for one skin, which arrives serialized in the argument bundle that getInstance
 * sets. The view shows a banner ad and the preview image. The download button copies the skin file
 * from the assets skins folder into the public Downloads directory and asks the media scanner to
 * index it. The like button appends the skin to the favorites database, and both actions confirm
 * with a toast.
 */
package ua.ixdenix.zombieapocaliseskinsforpe.pages;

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

import ua.ixdenix.zombieapocaliseskinsforpe.MainActivity;
import ua.ixdenix.zombieapocaliseskinsforpe.MyApplication;
import ua.ixdenix.zombieapocaliseskinsforpe.R;
import ua.ixdenix.zombieapocaliseskinsforpe.Skin;

public class SkinFragment extends Fragment implements View.OnClickListener{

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
        // Needs the arguments set by getInstance; a fragment created any other way has no bundle
        // here.
        skin = (Skin)getArguments().getSerializable(SKIN_KEY);
        MainActivity.get().setTitle(skin.getName());
        ImageView preview = view.findViewById(R.id.skin_preview);
        Picasso.with(MyApplication.getContext()).load("file:///android_asset/skins/"+skin.getPreview()).noFade().into(preview);
        view.findViewById(R.id.download).setOnClickListener(this);
        view.findViewById(R.id.like).setOnClickListener(this);
        return view;
    }

    @Override
    @SuppressLint("ShowToast")
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.download: {
                try {
                    // Any failure here, such as no access to shared storage or a missing asset,
                    // lands in the catch below and only prints the stack trace.
                    File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    // mkdir creates only the last folder, so this works only when the storage root
                    // above Downloads already exists.
                    if(!path.exists())
                        path.mkdir();
                    // The output keeps the asset's file name, so downloading the same skin again
                    // overwrites the earlier copy.
                    File outFile = new File(path, skin.getSkin());
                    // Both streams are closed even when the copy fails.
                    try (InputStream in = MyApplication.getContext().getAssets().open("skins/" + skin.getSkin());
                         OutputStream out = new FileOutputStream(outFile)) {
                        copyFile(in, out);
                    }
                    // The scan broadcast makes the new file visible to gallery and file apps
                    // without waiting for a full rescan.
                    MyApplication.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(outFile)));
                    // Inside the try, so the toast shows only when the copy succeeded.
                    Toast.makeText(getActivity(),getResources().getString(R.string.toastdw),Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case R.id.like:
                // Each tap inserts another row, because the favorites table does not reject
                // duplicates.
                MyApplication.getFavoritesDatabase().addSkin(skin);
                Toast.makeText(getActivity(),getResources().getString(R.string.toastlike),Toast.LENGTH_SHORT).show();
                break;
            default: break;
        }
    }

    /**
     * Copies in chunks of up to 1024 bytes until read returns -1 at the end of the stream; it
     * neither flushes nor closes, leaving that to the caller's try-with-resources.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while((read = in.read(buffer)) != -1){
            out.write(buffer, 0, read);
        }
    }

    /**
     * Factory the grid adapter uses; the skin goes into the arguments bundle so it survives when
     * the system recreates the fragment.
     */
    public static SkinFragment getInstance(Skin skin){
        SkinFragment fragment = new SkinFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(SKIN_KEY, skin);
        fragment.setArguments(bundle);
        return  fragment;
    }
}
