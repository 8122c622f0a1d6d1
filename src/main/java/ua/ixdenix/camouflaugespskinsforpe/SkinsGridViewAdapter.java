/*
 * Backs a GridView with a list of skins. Each skin is drawn as its preview image from the app's
 * assets, and tapping one opens its detail page. The list is held by reference and read directly
 * by getCount and getItem, so item ids are simply positions.
 */
package ua.ixdenix.camouflaugespskinsforpe;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import ua.ixdenix.camouflaugespskinsforpe.pages.SkinFragment;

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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Skin skin = (Skin) getItem(position);

        // Recycled views are reused as they are. Only new ones get bounds and padding set.
        if (convertView == null) {
            convertView = new ImageView(MyApplication.getContext());
            ((ImageView) convertView).setAdjustViewBounds(true);
            convertView.setPadding(8, 8, 8, 8);
        }

        // The listener is replaced on every bind. A recycled view then opens the skin now at this
        // position, not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSkinClick(skin);
            }
        });

        Picasso.with(MyApplication.getContext())
                .load("file:///android_asset/skins/" + skin.getPreview())
                .noFade()
                .placeholder(R.drawable.loading_animation)
                .into((ImageView) convertView);
        return convertView;
    }

    public void onSkinClick(Skin skin) {
        MainActivity activity = MainActivity.get();

        // The activity's nav view is hidden before the detail fragment is swapped in.
        activity.nav.setVisibility(View.GONE);
        activity.setFragment(SkinFragment.getInstance(skin), true);
    }
}
