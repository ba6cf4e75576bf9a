package com.ixdario.fido.asmapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Parcel;

import com.hihonor.hmf.orb.aidl.communicate.DataBuffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A module broker request that can't run is answered over the caller's reply channel with its code, which the
 * caller reads back out of the buffer's header.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageSenderTest {

    @Test
    public void codeReachesTheCallerThroughTheReplyChannel() {
        List<DataBuffer> received = new ArrayList<>();
        ConnectionChannel.Stub callerSide = new ConnectionChannel.Stub() {
            @Override
            public void send(DataBuffer dataBuffer) {
                received.add(dataBuffer);
            }
        };
        // the service side holds the caller's channel as a proxy over its binder, as AidlInvoke hands it in
        ConnectionChannel channel = new ConnectionChannel.Stub.Proxy(callerSide.asBinder());
        TaskBase<PackedInt> task = new TaskBase<PackedInt>() {
            @Override
            public void execute(PackedInt request) {
            }
        };
        task.messageSender = new MessageSender(channel);

        task.processRequest(new PackedInt(1));

        assertEquals(1, received.size());
        DataBuffer reply = received.get(0);
        assertNotNull(reply.header);
        PackedInt code = CodecFactory.getCodec(reply.e()).parse(reply.header, new PackedInt(0));
        assertEquals(207135000, code.value);
    }
}
