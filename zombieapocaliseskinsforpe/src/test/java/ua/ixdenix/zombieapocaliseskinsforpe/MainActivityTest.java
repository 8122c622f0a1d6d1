/*
 * Robolectric tests that drive MainActivity through its own views and check what the user would
 * see. Each test gets a fresh activity from Launcher.start, taps a button or a grid tile, or
 * presses back, and calls Launcher.settle before it asserts anything. The assertions read screen
 * titles, adapter contents, rendered pixels, toasts, broadcasts and the favorites database held by
 * MyApplication. Shared helpers read skin names out of any Adapter, and the colour at the centre
 * of an ImageView's bitmap.
 */
package ua.ixdenix.zombieapocaliseskinsforpe;

import static android.net.ConnectivityManager.TYPE_MOBILE;
import static android.net.ConnectivityManager.TYPE_WIFI;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import ua.ixdenix.Launcher;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
    /**
     * The skins in the order the grid lists them; an empty search must also give back exactly this
     * list.
     */
    private static final List<String> ALL = Arrays.asList("Rotten Walker", "Survivor Medic", "Hazmat Zombie");

    private MainActivity activity;

    @Before
    public void start() throws Exception {
        activity = (MainActivity) Launcher.start();
    }

    @Test
    public void startShowsTheSkinsOfTheDataFile() {
        GridView grid = activity.findViewById(R.id.grid);
        assertEquals(ALL, names(grid.getAdapter()));
        // All three tiles must exist as child views, because tapTile clicks them through
        // getChildAt.
        assertEquals(3, grid.getChildCount());
        // The centre pixel of the third tile must be exactly this opaque ARGB value.
        assertEquals(0xFFFDD835, color((ImageView) grid.getChildAt(2)));
        assertEquals("Zombie Apocalypse Skins for PE", activity.getTitle().toString());
        // nav is a field of MainActivity: it is visible on the grid screens and hidden on a skin
        // page.
        assertEquals(View.VISIBLE, activity.nav.getVisibility());
    }

    @Test
    public void searchMatchesNameOrDescriptionInAnyCase() {
        assertEquals(Arrays.asList("Hazmat Zombie"), search("hazm"));
        // "BANDANA" is not part of any name, so this hit can only come from Survivor Medic's
        // description, matched without regard to case.
        assertEquals(Arrays.asList("Survivor Medic"), search("BANDANA"));
        assertEquals(ALL, search(""));
    }

    @Test
    public void tileOpensSkinPageAndBackReturnsToGrid() throws Exception {
        // Position 1 is Survivor Medic, following the order in ALL.
        tapTile(R.id.grid, 1);
        assertEquals("Survivor Medic", activity.getTitle().toString());
        assertEquals(0xFFC62828, color((ImageView) activity.findViewById(R.id.skin_preview)));
        assertEquals(View.GONE, activity.nav.getVisibility());
        back();
        assertEquals("Zombie Apocalypse Skins for PE", activity.getTitle().toString());
        assertEquals(View.VISIBLE, activity.nav.getVisibility());
        // Going back must restore the full, unfiltered list.
        assertEquals(ALL, names(((GridView) activity.findViewById(R.id.grid)).getAdapter()));
    }

    @Test
    public void downloadCopiesTheSkinFileIntoDownloads() throws Exception {
        tapTile(R.id.grid, 0);
        tap(R.id.download);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "rotten_walker.png");
        // The downloaded file must be byte-for-byte the same as the bundled asset
        // skins/rotten_walker.png.
        assertArrayEquals(activity.getAssets().open("skins/rotten_walker.png").readAllBytes(), Files.readAllBytes(file.toPath()));
        List<Intent> broadcasts = shadowOf(activity.getApplication()).getBroadcastIntents();
        // The scan request must be the most recent broadcast, so it is taken from the end of the
        // list.
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(file), scan.getData());
        assertEquals(activity.getString(R.string.toastdw), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedDownloadShowsNoDownloadToast() throws Exception {
        // A folder of the skin file's name in Downloads makes the copy fail.
        new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "rotten_walker.png").mkdirs();
        tapTile(R.id.grid, 0);
        tap(R.id.download);
        // No toast of any kind may appear, including the download toast.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void likeStoresARowForEachTap() throws Exception {
        tapTile(R.id.grid, 0);
        tap(R.id.like);
        // A second like on the same skin adds another row; nothing removes duplicates.
        tap(R.id.like);
        back();
        tapTile(R.id.grid, 2);
        tap(R.id.like);
        assertEquals(Arrays.asList("Rotten Walker", "Rotten Walker", "Hazmat Zombie"),
                names(new SkinsGridViewAdapter(MyApplication.getFavoritesDatabase().allSkins())));
        assertEquals(activity.getString(R.string.toastlike), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favoritesShowLikedSkinsInOrderAndOpenThem() throws Exception {
        tap(R.id.favorites);
        assertEquals("Favorites", activity.getTitle().toString());
        // The test relies on favorites being empty when the test begins.
        assertEquals(0, ((GridView) activity.findViewById(R.id.favorites_grid)).getCount());
        ArrayList<Skin> skins = MyApplication.getSkinsDatabase().allSkins();
        // Rows are added straight to the database, third skin first, so the expected order is
        // Hazmat Zombie, then Rotten Walker.
        MyApplication.getFavoritesDatabase().addSkin(skins.get(2));
        MyApplication.getFavoritesDatabase().addSkin(skins.get(0));
        // The test leaves the favorites screen and opens it again so the grid picks up the new
        // rows.
        tap(R.id.skins);
        tap(R.id.favorites);
        assertEquals(Arrays.asList("Hazmat Zombie", "Rotten Walker"),
                names(((GridView) activity.findViewById(R.id.favorites_grid)).getAdapter()));
        // Position 1 holds Rotten Walker, the second skin added.
        tapTile(R.id.favorites_grid, 1);
        assertEquals("Rotten Walker", activity.getTitle().toString());
        back();
        // Back returns to Favorites, not to the main skins grid.
        assertEquals("Favorites", activity.getTitle().toString());
    }

    @Test
    public void infoShowsHowToUse() throws Exception {
        tap(R.id.info);
        assertEquals("How to use?", activity.getTitle().toString());
        ArrayList<View> help = new ArrayList<View>();
        activity.getWindow().getDecorView().findViewsWithText(help, activity.getString(R.string.how_to), View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view on the screen may show the how_to text.
        assertEquals(1, help.size());
    }

    @Test
    public void connectionIsMobileOrWifi() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setNetworkInfo(TYPE_MOBILE, network(TYPE_MOBILE, NetworkInfo.State.DISCONNECTED));
        shadowOf(manager).setNetworkInfo(TYPE_WIFI, network(TYPE_WIFI, NetworkInfo.State.CONNECTED));
        // A connected Wi-Fi network is enough, even with mobile data disconnected.
        assertTrue(MyApplication.checkConnection());
        shadowOf(manager).setNetworkInfo(TYPE_WIFI, network(TYPE_WIFI, NetworkInfo.State.DISCONNECTED));
        // With both networks disconnected, the check must fail.
        assertFalse(MyApplication.checkConnection());
    }

    private List<String> search(String text) {
        // Any AsyncTask started by the text change is held on this paused executor. runAll then
        // does its background work, and idling the main looper delivers its results before the
        // grid is read.
        PausedExecutorService tasks = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(tasks);
        ((EditText) activity.findViewById(R.id.search)).setText(text);
        tasks.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        return names(((GridView) activity.findViewById(R.id.grid)).getAdapter());
    }

    private void tap(int id) throws InterruptedException {
        // performClick runs the view's click listener straight away; Launcher.settle follows
        // before any assertion.
        activity.findViewById(id).performClick();
        Launcher.settle();
    }

    private void tapTile(int grid, int position) throws InterruptedException {
        ((GridView) activity.findViewById(grid)).getChildAt(position).performClick();
        Launcher.settle();
    }

    private void back() throws InterruptedException {
        activity.onBackPressed();
        Launcher.settle();
    }

    /**
     * Each item is cast to Skin, so an adapter that holds any other type throws
     * ClassCastException.
     */
    private static List<String> names(Adapter adapter) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++)
            names.add(((Skin) adapter.getItem(i)).getName());
        return names;
    }

    private static int color(ImageView view) {
        BitmapDrawable image = (BitmapDrawable) view.getDrawable();
        // The colour is sampled at the centre of the bitmap, for example at (32, 32) for a 64×64
        // image. A drawable that is not a BitmapDrawable fails the cast.
        return image.getBitmap().getPixel(image.getBitmap().getWidth() / 2, image.getBitmap().getHeight() / 2);
    }

    private static NetworkInfo network(int type, NetworkInfo.State state) {
        // DetailedState.valueOf(state.name()) turns CONNECTED or DISCONNECTED into the
        // DetailedState constant of the same name. The remaining arguments are the network type,
        // subtype 0 and available = true.
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.valueOf(state.name()), type, 0, true, state);
    }
}
