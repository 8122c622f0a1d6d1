/*
 * Shows one page at a time in the container and lets the nav bar choose between the skins list,
 * favorites and info. onCreate attaches the nav buttons to onClick, then calls onClick with the
 * skins button so the list appears first. Page swaps all go through setFragment. Nav clicks do not
 * record history, while other callers can pass true to make back return to the previous page.
 * get() hands out the instance saved in the static field during onCreate.
 */
package ua.ixdenix.cartoonpeskins;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import ua.ixdenix.cartoonpeskins.pages.FavoritesFragment;
import ua.ixdenix.cartoonpeskins.pages.InfoFragment;
import ua.ixdenix.cartoonpeskins.pages.SkinsListFragment;

/**
 * The launcher. Pages replace each other in the container, and the nav bar opens the three main
 * ones.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Written on every onCreate and never reset, so it is null until the first creation and then
     * holds the latest instance.
     */
    private static MainActivity activity;

    /**
     * Public, so other classes can change it; onBackPressed always shows it again.
     */
    public View nav;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_main);
        nav = findViewById(R.id.nav);
        findViewById(R.id.skins).setOnClickListener(this);
        findViewById(R.id.favorites).setOnClickListener(this);
        findViewById(R.id.info).setOnClickListener(this);
        onClick(findViewById(R.id.skins));
    }

    @Override
    public void onClick(View v) {
        // Unknown ids change nothing. Only the skins branch sets the title, and it queries
        // allSkins() afresh on each tap.
        switch (v.getId()) {
            case R.id.skins:
                setTitle(R.string.app_name);
                setFragment(SkinsListFragment.getInstance(MyApplication.getSkinsDatabase().allSkins()), false);
                break;
            case R.id.favorites:
                setFragment(new FavoritesFragment(), false);
                break;
            case R.id.info:
                setFragment(new InfoFragment(), false);
                break;
        }
    }

    /**
     * The page popped back to sets its own title, except the skins list, which has the app's name.
     */
    @Override
    public void onBackPressed() {
        setTitle(R.string.app_name);
        nav.setVisibility(View.VISIBLE);
        // The title and nav are reset first so that a page brought back by the pop can override
        // the title. With nothing on the back stack, as after any nav click, this finishes the
        // activity.
        super.onBackPressed();
    }

    public static MainActivity get() {
        return activity;
    }

    /**
     * The two branches differ only in addToBackStack, without which back cannot return to the
     * replaced page; commit schedules the change rather than applying it immediately.
     */
    public void setFragment(Fragment fragment, boolean addToBackStack) {
        if (addToBackStack)
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(null).commit();
        else
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
