package com.hihonor.iap.core.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.hihonor.iap.core.PayProcess;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

/**
 * The web screen (the /web route's page, "url"): opened without a network it shows the retry page; a tap on retry once
 * the network is back shows the page it loads.
 */
@RunWith(RobolectricTestRunner.class)
public class IapWebActivityTest {
    @Rule
    public final PayProcess pay = new PayProcess();

    @Test
    public void retryOnceOnlineShowsThePage() throws InterruptedException {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager network = shadowOf(manager);
        NetworkInfo online = manager.getActiveNetworkInfo();
        network.setActiveNetworkInfo(null);

        Intent intent = new Intent().putExtra("url", "https://127.0.0.1/x");
        IapWebActivity web = Robolectric.buildActivity(IapWebActivity.class, intent).setup().get();
        // the network is checked on the io threads; its answer comes back on main
        for (int i = 0; i < 250 && web.mErrorContainer.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(View.VISIBLE, web.mErrorContainer.getVisibility());

        network.setActiveNetworkInfo(online);
        web.mErrorContainer.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, web.mWebViewContainer.getVisibility());
        assertEquals(View.GONE, web.mErrorContainer.getVisibility());
        assertEquals("https://127.0.0.1/x", shadowOf(web.mIapWebView.getWebView()).getLastLoadedUrl());
    }
}
