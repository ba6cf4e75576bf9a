/*
 * Points the card manager singleton's context at the test application and checks that a lookup by
 * package, type and name in the "android" package returns the framework's own id. tearDown nulls
 * the context again so the singleton does not keep the application.
 */
package com.ixdario.fido.asmapi;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import dalravex.cardrec.RecCardManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DisplayUtil2Test {
    @After
    public void tearDown() {
        RecCardManager.getInstance().context = null;
    }

    @Test
    public void givenPackageIsSearched() {
        RecCardManager.getInstance().context = RuntimeEnvironment.getApplication();
        assertEquals(android.R.string.ok, DisplayUtil2.getResourceId("android", "string", "ok"));
    }
}
