/*
 * Boots the host application as if it runs in the :wallet process, opens the H5 page with a start
 * URL and type 1, then moves to a second URL. Next it reports a newly available network by calling
 * every registered connectivity callback's onAvailable, and drains the main looper so any posted
 * work runs. Last it checks that the WebView's last loaded URL still begins with the second page's
 * URL. The process name is set by reflection before the host starts and is emptied again after the
 * test.
 */
package com.hihonor.wallet.business.loan.views.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Looper;

import com.hihonor.cloudservice.hutils.PackageUtils;
import com.hihonor.cloudservice.hutils.ProcessUtil;
import com.hihonor.hm.h5.container.WebViewWrapper;
import com.hihonor.hnid.common.app.HnIDApplication;
import com.hihonor.wallet.business.loan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetwork;

import java.lang.reflect.Field;

/**
 * The loan H5 page (points, red envelope), opened in :wallet after the host started there: a network that becomes
 * the default while the user reads a later page leaves that page in place.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoanH5BaseActivityTest {
    /**
     * Passing null as the target works only because the field is static; if the field is renamed,
     * getDeclaredField throws and the test fails before the page opens.
     */
    private static void setProcess(String name) throws Exception {
        // Android starts the Application anew in each process; ProcessUtil keeps the first name it read.
        Field field = ProcessUtil.class.getDeclaredField("currentProcessName");
        field.setAccessible(true);
        field.set(null, name);
    }

    @After
    public void tearDown() throws Exception {
        // Clears the name written by the test so the static value does not carry into later tests
        // in the same JVM.
        setProcess("");
    }

    @Test
    public void newDefaultNetworkKeepsTheCurrentPage() throws Exception {
        setProcess(PackageUtils.Processes.HNID_PROCESS_WALLET);
        // The host application is created by hand and attached to Robolectric's base context,
        // because the config installs a plain Application; its onCreate then runs the :wallet
        // startup before the page opens.
        HnIDApplication app = new HnIDApplication();
        app.attachBaseContext(RuntimeEnvironment.getApplication().getBaseContext());
        app.onCreate();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoanH5BaseActivity.class)
                .putExtra("h5_url", "https://points.example.com/index")
                .putExtra("type", 1);
        LoanH5BaseActivity activity = Robolectric.buildActivity(LoanH5BaseActivity.class, intent).setup().get();
        WebViewWrapper wrapper = activity.findViewById(R.id.web_view_wrapper);
        // Loading a later page first lets the assertion tell a kept page apart from a reload of
        // the start URL.
        activity.loadUrl("https://points.example.com/detail");

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = ShadowNetwork.newInstance(2);
        // Each callback registered with the connectivity manager is invoked directly with the new
        // network.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(network);
        }
        // The callbacks may post work to the main thread; idling runs that work before the URL is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        String shown = shadowOf(wrapper.getWebView()).getLastLoadedUrl();
        // startsWith, not equals, tolerates parameters appended to the detail URL; the shown URL
        // doubles as the failure message.
        assertTrue(shown, shown.startsWith("https://points.example.com/detail"));
    }
}
