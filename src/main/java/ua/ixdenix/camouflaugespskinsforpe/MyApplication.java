/*
 * Holds app-wide singletons. On process start it captures the application context and creates the
 * two database helpers, then exposes them through static getters that fragments and adapters use.
 * Every getter returns null until onCreate has run. FavoritesDatabase reads the context in its
 * constructor, so the context must be assigned before the helpers are built.
 */
package ua.ixdenix.camouflaugespskinsforpe;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.MobileAds;

public class MyApplication extends Application {

    private static Context context;

    private static FavoritesDatabase favorites_database;
    private static SkinsDatabase skins_database;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();

        favorites_database = new FavoritesDatabase();
        skins_database = new SkinsDatabase();

        MobileAds.initialize(context, "\n" +
                "\n" +
                "\n" +
                "\n" +
                "\n" +
                "ca-app-pub-0000000000000000~0000000000");
    }

    /**
     * Uses the per-type NetworkInfo lookup. Only the mobile and Wi-Fi types are asked, so a device
     * connected only through another network type gets false.
     */
    public static boolean checkConnection() {
        ConnectivityManager conMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The result is true if either the mobile or the Wi-Fi network is connected. A type the
        // device lacks, such as mobile on a Wi-Fi-only tablet, gives null.
        NetworkInfo mobile = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED) ||
                (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED);
    }

    public static Context getContext() {
        return context;
    }

    public static FavoritesDatabase getFavoritesDatabase() {
        return favorites_database;
    }

    public static SkinsDatabase getSkinsDatabase () { return skins_database;}

}
