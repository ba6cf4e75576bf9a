package com.hihonor.iap.core.ui.inside.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.hihonor.iap.core.PayProcess;
import com.hihonor.iap.core.ui.activity.IapWebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The purchase part's deep-link entry, which other apps start by component with their link (no file names its scheme,
 * so any will do): the /web route opens the web screen with the link's page.
 */
@RunWith(RobolectricTestRunner.class)
public class IapRouteActivityTest {
    @Rule
    public final PayProcess pay = new PayProcess();

    @Test
    public void anotherAppsWebLinkOpensTheWebScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ComponentName entry = new ComponentName(context, IapRouteActivity.class);
        assertTrue(context.getPackageManager().getActivityInfo(entry, 0).exported);

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("app://route/web?url=https%3A%2F%2F127.0.0.1%2Fx"))
            .setComponent(entry);
        IapRouteActivity route = Robolectric.buildActivity(IapRouteActivity.class, link).setup().get();

        Intent web = Shadows.shadowOf(route).getNextStartedActivity();
        assertEquals(IapWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://127.0.0.1/x", web.getStringExtra("url"));
        assertTrue(route.isFinishing());
    }
}
