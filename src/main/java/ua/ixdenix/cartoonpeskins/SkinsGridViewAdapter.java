/*
 * Shows a list of skins in a GridView as image tiles loaded from the app's assets. Tapping a tile
 * opens that skin's detail page. The list is stored by reference, and count and items are read
 * from it on each call.
 */
package ua.ixdenix.cartoonpeskins;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import ua.ixdenix.cartoonpeskins.pages.SkinFragment;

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
        // The position doubles as the id, so an id only matches its skin while the list stays
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final Skin skin = (Skin) getItem(position);
        // A recycled view is reused as it is; only a new one gets bounds adjustment and padding,
        // because both settings carry over across reuse.
        if(view == null){
            view = new ImageView(MyApplication.getContext());
            ((ImageView) view).setAdjustViewBounds(true);
            view.setPadding(8, 8, 8, 8);
        }
        // The listener is replaced on every bind, so a recycled tile opens the skin now at its
        // position rather than the one it showed before.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSkinClick(skin);
            }
        });
        // The preview name is resolved under assets/skins, and the placeholder shows until Picasso
        // has loaded the image.
        Picasso.with(MyApplication.getContext()).
                load("file:///android_asset/skins/"+skin.getPreview()).
                noFade().
                placeholder(R.drawable.loading_animation).
                into((ImageView) view);
        return view;
    }

    public void onSkinClick(Skin skin) {
        MainActivity activity = MainActivity.get();
        // Hides the activity's nav view before swapping in the detail fragment.
        activity.nav.setVisibility(View.GONE);
        activity.setFragment(SkinFragment.getInstance(skin), true);
    }
}
