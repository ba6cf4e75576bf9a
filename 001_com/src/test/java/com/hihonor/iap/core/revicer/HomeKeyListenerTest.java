package com.hihonor.iap.core.revicer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The cashier screens' home-key listener: once registered, the system's close-dialogs broadcast with the home-key
 * reason reaches the screen's callback, and one with the recent-apps reason does not.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeKeyListenerTest {

    @Test
    public void homeKeyBroadcastReachesTheCallback() {
        Context context = RuntimeEnvironment.getApplication();
        AtomicInteger homeKeyPresses = new AtomicInteger();
        HomeKeyListener listener = new HomeKeyListener(context);
        listener.setHomeKeyCallback(homeKeyPresses::incrementAndGet);
        listener.register();

        context.sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS").putExtra("reason", "homekey"));
        context.sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS").putExtra("reason", "recentapps"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, homeKeyPresses.get());
    }
}
