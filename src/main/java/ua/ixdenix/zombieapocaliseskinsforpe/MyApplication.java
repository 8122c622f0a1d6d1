/*
 * Application subclass that, when the process starts, keeps the application context in a static
 * field, builds one favorites database helper and one skins database helper, and starts the mobile
 * ads SDK. Other classes reach these through static getters, which return null if called before
 * onCreate has run.
 */
package ua.ixdenix.zombieapocaliseskinsforpe;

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
        // Set first because the FavoritesDatabase and SkinsDatabase constructors read it through
        // getContext.
        context = getApplicationContext();
        favorites_database = new FavoritesDatabase();
        skins_database = new SkinsDatabase();
        MobileAds.initialize(context,"\n\n\n\n\n\n\nca-app-pub-0000000000000000~0000000000");
    }

    public static boolean checkConnection() {
        ConnectivityManager conMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A network type missing on the device (e.g. no mobile radio) yields null
        NetworkInfo mobile = conMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = conMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // True if the mobile network or the Wi-Fi network reports CONNECTED; a network that is
        // still connecting counts as offline.
        return  (mobile != null && mobile.getState() == NetworkInfo.State.CONNECTED) ||
                (wifi != null && wifi.getState() == NetworkInfo.State.CONNECTED);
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
