/*
 * Reports whether an active network is connected. It goes through App.instance, so App.onCreate
 * must have run first.
 */
package common;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mirino.h5game.App;

public class NetworkChecker {

    public static boolean isNetworkAvailable() {
        NetworkInfo info = App.instance.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
