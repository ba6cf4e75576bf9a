/*
 * Encodes message entities with the codec that CodecLookup returns for version 1, then reads the
 * resulting Bundles back by field name. The first test fills a sign-out request's body and a
 * response header, and the second nests a Status inside a response body.
 */
package com.hihonor.cloudservice.core.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;

import com.hihonor.cloudservice.core.data.ResponseHeader;
import com.hihonor.cloudservice.support.api.clients.Status;
import com.hihonor.cloudservice.support.api.entity.hnid.SignOutReq;
import com.hihonor.cloudservice.support.api.transports.AbstractMessageEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reply of an in-app call: the codec of its version packs the entities' @Pack fields into the buffer. */
@RunWith(RobolectricTestRunner.class)
public class MessageCodecTest {

    @Test
    public void packsTheFieldsOfTheEntityAndItsSuperclasses() {
        MessageCodec codec = CodecLookup.find(1);
        DataBuffer buffer = new DataBuffer("honorid.signout", 1);
        SignOutReq request = new SignOutReq();
        request.setAppId("100");
        request.setPackageName("com.example.app");
        // Body and header each get their own fresh Bundle, so keys from one can never land in the
        // other.
        buffer.body = codec.encode(request, new Bundle());
        buffer.header = codec.encode(new ResponseHeader(907), new Bundle());

        assertEquals("100", buffer.body.getString("appId"));
        assertEquals("com.example.app", buffer.body.getString("packageName"));
        // an unset field is left out, not packed as null
        assertFalse(buffer.body.containsKey("accessToken"));
        assertEquals(907, buffer.header.getInt("statusCode"));
    }

    @Test
    public void packsAStatusAsItsOwnBundle() {
        AbstractMessageEntity response = new AbstractMessageEntity();
        response.setCommonStatus(new Status(2005, "user still not unlock screen"));
        Bundle body = CodecLookup.find(1).encode(response, new Bundle());

        // A nested entity such as Status is read back with getBundle under its field name rather
        // than being flattened into the body's own keys.
        Bundle status = body.getBundle("commonStatus");
        assertEquals(2005, status.getInt("statusCode"));
        assertEquals("user still not unlock screen", status.getString("statusMessage"));
    }
}
