/*
 * Feeds a list of skins into a grid and shows each one as a padded ImageView whose preview Picasso
 * loads from the assets skins/ folder. Tapping a cell hides the main navigation and opens a
 * SkinFragment for that skin through MainActivity.
 */
package ua.ixdenix.pvpskinsforpe;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import ua.ixdenix.pvpskinsforpe.pages.SkinFragment;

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
        // The position doubles as the id, so an id stays tied to a skin only while the list is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Skin skin = (Skin) getItem(position);
        // Recycled views are reused as they are; only newly created ones get adjustViewBounds and
        // padding.
        if (convertView == null) {
            convertView = new ImageView(MyApplication.getContext());
            ((ImageView) convertView).setAdjustViewBounds(true);
            convertView.setPadding(8, 8, 8, 8);
        }
        // The listener is set on every call, recycled or not, so a reused cell always opens the
        // skin at its current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSkinClick(skin);
            }
        });

        // Because each load targets the same view, Picasso drops any earlier pending load for a
        // recycled cell, and the placeholder shows until the asset is decoded.
        Picasso.with(MyApplication.getContext())
                .load("file:///android_asset/skins/" + skin.getPreview())
                .noFade()
                .placeholder(R.drawable.loading_animation)
                .into((ImageView) convertView);
        return convertView;
    }

    public void onSkinClick(Skin skin) {
        MainActivity activity = MainActivity.get();
        activity.nav.setVisibility(View.GONE);
        activity.setFragment(SkinFragment.getInstance(skin), true);
    }
}
