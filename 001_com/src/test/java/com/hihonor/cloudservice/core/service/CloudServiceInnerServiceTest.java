/*
 * Builds the inner service under Robolectric, binds it with its action intent and drives it
 * through the IInnerAIDLInvoke stub. The anonymous callbacks fill one-element arrays that the test
 * then checks. Each test builds its own service, so nothing carries over between them. The
 * assertions follow the calls directly, so they rely on the callbacks having run before newIntent
 * and innerInvoke return.
 */
package com.hihonor.cloudservice.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.hihonor.cloudservice.core.aidl.IInnerAIDLCallback;
import com.hihonor.cloudservice.core.aidl.IInnerAIDLInvoke;
import com.hihonor.cloudservice.core.common.message.ParseJson;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A client bound to the inner service asks it for a security intent; the intent that comes back passes the
 * service's check once, and a second check of the same intent fails. An update request without auth info gets a
 * parameter error back.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudServiceInnerServiceTest {

    @Test
    public void securityIntentPassesItsCheckOnce() throws Exception {
        CloudServiceInnerService service = Robolectric.buildService(CloudServiceInnerService.class).create().get();
        IInnerAIDLInvoke api = IInnerAIDLInvoke.Stub.asInterface(
            service.onBind(new Intent("com.hihonor.id.core.innerservice")));

        // Starts at -1 so that a callback that never runs cannot pass the check for 0.
        int[] code = {-1};
        Intent[] answer = new Intent[1];
        api.newIntent(60, new IInnerAIDLCallback.Stub() {
            @Override
            public void intentCallback(int resultCode, Intent resultData) {
                code[0] = resultCode;
                answer[0] = resultData;
            }

            @Override
            public void innerCallback(String callback) {
            }
        });

        assertEquals(0, code[0]);
        assertNotNull(answer[0]);
        // The first check consumes the intent, so the second check of the same intent must report
        // false.
        assertTrue(api.checkAndRemove(answer[0]));
        assertFalse(api.checkAndRemove(answer[0]));
    }

    @Test
    public void updateWithoutAuthInfoGetsParamError() throws Exception {
        CloudServiceInnerService service = Robolectric.buildService(CloudServiceInnerService.class).create().get();
        IInnerAIDLInvoke api = IInnerAIDLInvoke.Stub.asInterface(
            service.onBind(new Intent("com.hihonor.id.core.innerservice")));

        String[] reply = new String[1];
        // The request JSON names only the method and passes null for each of the five other
        // arguments, so it carries no auth info.
        api.innerInvoke(ParseJson.buildReqJsonStr("auth.updateAuthorization", null, null, null, null, null),
            new IInnerAIDLCallback.Stub() {
                @Override
                public void intentCallback(int resultCode, Intent resultData) {
                }

                @Override
                public void innerCallback(String callback) {
                    reply[0] = callback;
                }
            });

        assertNotNull(reply[0]);
        // The reply is JSON whose header object carries the return code as a string under
        // auth_rtnCode.
        assertEquals("907135000", new JSONObject(reply[0]).getJSONObject("header").getString("auth_rtnCode"));
    }
}
