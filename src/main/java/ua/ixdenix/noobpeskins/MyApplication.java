/*
 * Creates the process-wide context and both database helpers once at startup and exposes them
 * through static getters, so other classes can reach them without a Context of their own. Each
 * getter returns null until onCreate has run. checkConnection reports whether a mobile or Wi-Fi
 * network is currently connected.
 */
package ua.ixdenix.noobpeskins;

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
        // Stored before the helpers are built, because the FavoritesDatabase constructor reads it
        // through getContext.
        context = getApplicationContext();
        favorites_database = new FavoritesDatabase();
        skins_database = new SkinsDatabase();
        MobileAds.initialize(context, "\n\n\n\n\n\nca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
    }

    public static boolean checkConnection(){
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // devices without a mobile or wifi radio return null for that network type
        NetworkInfo mobile = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // For example, Wi-Fi connected with mobile disconnected gives true, and both null on a
        // device with no radios gives false.
        if ((mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED) ||
                (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED))
            return true;
        return false;
    }

    public static Context getContext(){
        return context;
    }

    public static FavoritesDatabase getFavoritesDatabase(){
        return favorites_database;
    }

    public static SkinsDatabase getSkinsDatabase(){
        return skins_database;
    }
}
