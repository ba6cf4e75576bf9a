package com.hihonor.hnid.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;

import com.hihonor.hnid.social.apk.ui.CityActivity;
import com.hihonor.hnid.ui.common.checkid.CheckIdentityActivity;
import com.ixdario.fido.asmapi.IntentFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * A screen's start of another (BaseActivity.startActivityForResult): after a start whose screen the device does not
 * have, the screen still starts the next one.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @After
    public void tearDown() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
    }

    @Test
    public void aStartAfterOneWithNoScreenGoesThrough() {
        Application app = RuntimeEnvironment.getApplication();
        Intent cities = new Intent(app, CityActivity.class).putExtra("provinceName", "Province")
                .putExtra("cityList", new ArrayList<String[]>());
        BaseActivity screen = Robolectric.buildActivity(CityActivity.class, cities).setup().get();
        // as on a device: a start that no installed screen answers fails
        shadowOf(app).checkActivities(true);

        screen.startActivity(new Intent("com.example.action.NOT_INSTALLED"));
        screen.startActivity(new Intent(cities));

        Intent started = shadowOf(screen).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(CityActivity.class.getName(), started.getComponent().getClassName());
    }

    /**
     * A key other than back, such as volume, pressed while a screen's cancelable progress dialog shows (the
     * identity check fetching the account's names) leaves the screen open.
     */
    @Test
    public void aVolumeKeyDuringTheProgressDialogKeepsTheScreen() {
        Intent check = IntentFactory.createIntent("10086", null, true);
        BaseActivity screen = Robolectric.buildActivity(CheckIdentityActivity.class, check).setup().get();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        progress.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));

        assertFalse(screen.isFinishing());
    }
}
