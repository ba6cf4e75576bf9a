package com.hihonor.hnid.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.hihonor.hnid.social.apk.ui.CityActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
