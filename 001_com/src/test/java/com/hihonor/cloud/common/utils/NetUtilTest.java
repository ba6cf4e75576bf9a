/*
 * Switches Robolectric's active network from none to a connected LTE mobile network and queries
 * NetUtil after each change. A second query that returns "4g" shows the first result was not kept.
 */
package com.hihonor.cloud.common.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.ixdario.fido.asmapi.WalletContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The network type follows the active network as it is now, not as it was at the first query. */
@RunWith(RobolectricTestRunner.class)
public class NetUtilTest {

    @Test
    public void mobileNetworkAfterOfflineQueryGivesItsGeneration() {
        Application app = RuntimeEnvironment.getApplication();
        WalletContext.INSTANCE.init(app);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // With no active network, the type is "unknown".
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("unknown", NetUtil.INSTANCE.getNetworkType());

        // A connected mobile network with the LTE subtype maps to "4g".
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true,
                NetworkInfo.State.CONNECTED));

        assertEquals("4g", NetUtil.INSTANCE.getNetworkType());
    }
}
