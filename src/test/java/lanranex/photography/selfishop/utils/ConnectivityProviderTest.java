/*
 * These tests check ConnectivityProvider's three static checks against network states set on
 * Robolectric's ConnectivityManager shadow. connect builds a NetworkInfo for one type, registers
 * it for that type, and makes it the active network only when it is connected.
 */
package lanranex.photography.selfishop.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityProviderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private void connect(int type, boolean connected) {
        // The arguments are detailed state, type, subtype 0, available true, and state.
        NetworkInfo info = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setNetworkInfo(type, info);
        // Each call replaces the active network, so the last call decides it. In
        // aConnectedWifiNetwork Wi-Fi is connected last and stays active; in the other order the
        // disconnected mobile call would leave no active network.
        shadowOf(manager).setActiveNetworkInfo(connected ? info : null);
    }

    /**
     * The expected values come in the order Wi-Fi, mobile data, any network.
     */
    private void assertConnected(boolean wifi, boolean mobile, boolean any) {
        assertEquals(wifi, ConnectivityProvider.isWifiNetworkConnected(context));
        assertEquals(mobile, ConnectivityProvider.isDataNetworkConnected(context));
        assertEquals(any, ConnectivityProvider.isNetworkConnected(context));
    }

    @Test
    public void aConnectedWifiNetwork() {
        connect(ConnectivityManager.TYPE_MOBILE, false);
        connect(ConnectivityManager.TYPE_WIFI, true);
        assertConnected(true, false, true);
    }

    @Test
    public void disconnectedNetworks() {
        connect(ConnectivityManager.TYPE_WIFI, false);
        connect(ConnectivityManager.TYPE_MOBILE, false);
        assertConnected(false, false, false);
    }
}
