package com.hihonor.gamecenter.attributionsdk.core;

import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Replacing the body of no response gives no response rather than a crash. */
public class BaseHttpInterceptorTest {

    @Test
    public void replacingTheBodyOfNoResponseGivesNone() {
        BaseHttpInterceptor interceptor = new EventReportInterceptor(null, null, null, null);
        assertNull(interceptor.replaceResponseBody(null, "{}"));
    }
}
