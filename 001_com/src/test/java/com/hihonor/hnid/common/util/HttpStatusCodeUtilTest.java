package com.hihonor.hnid.common.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hihonor.hnid.core.helper.handler.ErrorStatus;

import org.junit.Test;

/**
 * The split every account screen makes on a failed request: the server's own error codes go to the screen's own
 * handling, transport and HTTP failures to the common dialog.
 */
public class HttpStatusCodeUtilTest {
    @Test
    public void serverCodesAreTheScreensAndTransportFailuresAreNot() {
        assertTrue(HttpStatusCodeUtil.dealOnFailedNongeneric(new ErrorStatus(70002076, "frozen")));
        assertTrue(HttpStatusCodeUtil.dealOnFailedNongeneric(new ErrorStatus(10000001, "behavior check")));
        assertFalse(HttpStatusCodeUtil.dealOnFailedNongeneric(new ErrorStatus(1007, "no network")));
        assertFalse(HttpStatusCodeUtil.dealOnFailedNongeneric(new ErrorStatus(429, "too many requests")));
        assertFalse(HttpStatusCodeUtil.dealOnFailedNongeneric(null));
    }
}
