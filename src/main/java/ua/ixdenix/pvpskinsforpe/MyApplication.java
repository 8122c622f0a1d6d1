/*
 * Holds process-wide state created once at app start: the application context and one instance of
 * each database helper, handed out through static getters. onCreate must run before any getter is
 * used, because the FavoritesDatabase constructor itself reads getContext(). checkConnection
 * reports whether a mobile or Wi-Fi network is connected.
 */
package ua.ixdenix.pvpskinsforpe;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.MobileAds;

public class MyApplication extends Application {
    private static FavoritesDatabase favorites_database;
    private static SkinsDatabase skins_database;
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the database helpers are built, because their constructors read it.
        context = getApplicationContext();
        favorites_database = new FavoritesDatabase();
        skins_database = new SkinsDatabase();
        MobileAds.initialize(context, "\n\n\n\nYOUR_ADMOB_APP_ID");
    }

    public static boolean checkConnection() {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A type the device lacks, such as mobile on a Wi-Fi-only tablet, gives null.
        NetworkInfo mobile = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // True if either network reports CONNECTED; intermediate states such as CONNECTING count
        // as offline.
        return (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED) ||
                (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED);
    }

    public static Context getContext() {
        return context;
    }

    public static FavoritesDatabase getFavoritesDatabase() {
        return favorites_database;
    }

    public static SkinsDatabase getSkinsDatabase() {
        return skins_database;
    }

}
