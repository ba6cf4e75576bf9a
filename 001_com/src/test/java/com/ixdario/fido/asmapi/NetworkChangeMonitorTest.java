/*
 * Adds a listener to the monitor and registers the monitor with the shadow connectivity manager.
 * It then calls the registered callback's available and lost methods by hand. The listener records
 * each before>now pair, and the test expects both transitions in order, starting from Initial.
 */
package com.ixdario.fido.asmapi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;

import java.util.ArrayList;
import java.util.List;

/** The wallet's network monitor tells its listeners each change of the default network, with the state before it. */
@RunWith(RobolectricTestRunner.class)
public class NetworkChangeMonitorTest {

    @Test
    public void listenerHearsAvailableThenLost() {
        Application app = RuntimeEnvironment.getApplication();
        WalletContext.INSTANCE.init(app);
        List<String> heard = new ArrayList<>();
        NetworkChangeMonitor.NetworkChangeListener listener = (before, now) -> heard.add(before + ">" + now);
        NetworkChangeMonitor.INSTANCE.addListener(listener);
        NetworkChangeMonitor.INSTANCE.registerNetworkListener(app);

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Takes the first callback the shadow manager holds; the test relies on it being the one
        // registerNetworkListener added.
        ConnectivityManager.NetworkCallback callback = shadowOf(cm).getNetworkCallbacks().iterator().next();
        // A shadow network with id 1; both events are sent for this same network.
        Network network = ShadowNetwork.newInstance(1);
        callback.onAvailable(network);
        callback.onLost(network);
        // The monitor is a singleton, so removing the listener keeps it from hearing events in
        // later tests.
        NetworkChangeMonitor.INSTANCE.removeListener(listener);

        assertEquals("[Initial>Available, Available>Lost]", heard.toString());
    }
}
