package com.hihonor.hnid.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.hihonor.hnid.common.innercall.sp.MultiProcAccountInfoPerference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The apps allowed to sign in at the low login level, after the host's start: an app is kept in the list when it
 * signs in so, and only an app in the list is allowed; a name that is part of another app's name is another app.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginLevelUtilsTest {

    @Test
    public void onlyAppsInTheListMaySignInAtTheLowLevel() {
        Context context = RuntimeEnvironment.getApplication();
        try {
            LoginLevelUtils.addLowLoginLevelPackage(context, "com.example.reader");
            assertTrue(LoginLevelUtils.isAllowLowLevelLogin(context, "com.example.reader"));
            assertFalse(LoginLevelUtils.isAllowLowLevelLogin(context, "com.example"));

            LoginLevelUtils.addLowLoginLevelPackage(context, "com.example");
            assertEquals("com.example.reader,com.example",
                    MultiProcAccountInfoPerference.getInstance(context).getString("key_login_packages", ""));
            assertTrue(LoginLevelUtils.isAllowLowLevelLogin(context, "com.example"));
        } finally {
            LoginLevelUtils.clearLowLoginPackages(context);
        }
    }
}
