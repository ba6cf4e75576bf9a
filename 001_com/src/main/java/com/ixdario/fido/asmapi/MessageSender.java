/*
 * Sends a numeric code and an optional message over a ConnectionChannel. Each send builds a fresh
 * DataBuffer from the current route and mode, encodes the message as the body and the code as the
 * header, then hands the buffer to the channel. Route and mode can be changed between sends.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

import com.hihonor.hmf.orb.aidl.communicate.DataBuffer;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class MessageSender {
    public ConnectionChannel channel;
    /**
     * Defaults used for every buffer until setRoute or setMode is called.
     */
    public String route = "void";

    public int mode = 1;

    public MessageSender(ConnectionChannel channel) {
        this.channel = channel;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public void setMode(int m) {
        mode = m;
    }

    public final void sendWithDefaultCode(Marker4 msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        send(0, msg);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }

    public final void sendCode(int code) {
        send(code, null);
    }

    public void send(int code, Marker4 msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        DataBuffer dataBuffer = new DataBuffer(route, mode);
        // The codec is chosen by CodecFactory from a value the new buffer reports, so both body
        // and header use the same codec.
        CallingInfoParser codec = CodecFactory.getCodec(dataBuffer.e());
        // Without a message, URI and body stay unset and only the header carries the code, which
        // is how sendCode works.
        if (msg != null) {
            dataBuffer.URI = msg.getClass().getName();
            dataBuffer.a(codec.encode(msg, new Bundle()));
        }
        dataBuffer.header = codec.encode(new PackedInt(code), new Bundle());

        // Any exception from the channel is caught here, so callers get no signal that sending did
        // not succeed.
        try {
            channel.send(dataBuffer);

        } catch (Exception e) {
            // ignore
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
