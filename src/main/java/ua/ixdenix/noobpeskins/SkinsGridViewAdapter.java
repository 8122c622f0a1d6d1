/*
 * Gives a GridView one ImageView per skin, loading each preview from the app's assets, and opens
 * the skin's detail fragment when a cell is tapped. The list passed to the constructor is stored
 * as is, not copied.
 */
package ua.ixdenix.noobpeskins;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import ua.ixdenix.noobpeskins.pages.SkinFragment;

public class SkinsGridViewAdapter extends BaseAdapter {
    private ArrayList<Skin> skins;

    public SkinsGridViewAdapter(ArrayList<Skin> skins) {
        this.skins = skins;
    }

    @Override
    public int getCount() {
        return skins.size();
    }

    @Override
    public Object getItem(int position) {
        return skins.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list does not change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Skin skin = (Skin) getItem(position);

        // Recycled views keep their earlier setup, so only newly created cells get bounds
        // adjustment and padding.
        if (convertView == null) {
            convertView = new ImageView(MyApplication.getContext());
            ((ImageView) convertView).setAdjustViewBounds(true);
            convertView.setPadding(8,8,8,8);
        }

        // Set again on every bind, so a recycled view opens the skin now at this position rather
        // than the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSkinClick(skin);
            }
        });

        // The placeholder shows until the asset image loads, and noFade stops Picasso from fading
        // the image in.
        Picasso.with(MyApplication.getContext()).load("file:///android_asset/skins/" + skin.getPreview()).noFade().placeholder(R.drawable.loading_animation).into((ImageView) convertView);

        return convertView;
    }

    public void onSkinClick(Skin skin){
        MainActivity activity = MainActivity.get();

        // Hides the activity's nav view before switching to the skin page.
        activity.nav.setVisibility(View.GONE);
        activity.setFragment(SkinFragment.getInstance(skin), true);
    }
}
