package com.hihonor.testing;

import com.dravelin.garrador.DravelinAuth;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test harness: the face SDK's licence library (libdravelin_lic_jni) is built for Android devices only. This
 * shadow stands in for it as a licence check that refuses every licence (never 0, the code for a valid one).
 * Set for every test in robolectric.properties (shadows).
 */
@Implements(DravelinAuth.class)
public class ShadowDravelinAuth {
    private static final int REFUSED = -1;

    @Implementation
    protected static int CheckLic(String licensePath, int iBussNumber) {
        return REFUSED;
    }
}
