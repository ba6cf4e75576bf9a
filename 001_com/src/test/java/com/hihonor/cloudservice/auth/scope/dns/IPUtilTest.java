package com.hihonor.cloudservice.auth.scope.dns;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs a class of the first commit on Robolectric's Android (TextUtils is Android's). */
@RunWith(RobolectricTestRunner.class)
public class IPUtilTest {

    @Test
    public void tellsIpv6FromHostAndPort() {
        assertTrue(IPUtil.isIPV6("fe80::1"));
        assertTrue(IPUtil.isIPV6("2001:db8:0:0:0:0:0:1"));
        assertFalse(IPUtil.isIPV6("example.com:443"));
        assertFalse(IPUtil.isIPV6(""));
    }
}
