package lanranex.photography.selfishop.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Static checks of the current network state through ConnectivityManager.
 */
public class ConnectivityProvider {

    /****
     * Check for Wifi Network connectivity:
     */
    public static boolean isWifiNetworkConnected(Context context) {
        ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This reports the wifi network whether or not it is the active default, so the wifi and
        // mobile checks can both be true at once.
        NetworkInfo wifiNetwork = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Devices without this network type return null
        return wifiNetwork != null && wifiNetwork.isConnected();
    }

    /****
     * Check for Data Network connectivity:
     */
    public static boolean isDataNetworkConnected(Context context) {
        ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileNetwork = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Devices without this network type return null
        return mobileNetwork != null && mobileNetwork.isConnected();
    }

    /****
     * Check for Wifi or Data connectivity:
     */
    public static boolean isNetworkConnected(Context context){
        // Unlike the two type-specific checks, this looks only at the active default network. It
        // also counts a connection that is still being set up.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
    }
}
