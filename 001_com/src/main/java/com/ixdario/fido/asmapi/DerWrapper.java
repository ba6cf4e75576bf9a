/*
 * Adapts a ByteSource into a DER primitive through two entry points: getInstance, which parses the
 * source's bytes on each call, and values, which calls getInstance and turns every failure into an
 * exception that callers need not declare.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.getEnvironment;
import com.solretix.a.setUICustomization;

import java.io.IOException;

public final class DerWrapper implements InstanceSource, ValuesProvider {
    public ByteSource source;

    public DerWrapper(ByteSource source) {
        this.source = source;
    }

    @Override
    public final Asn1Primitive2 getInstance() throws IOException {
        try {
            return new DerPrimitive(this.source.getBytes());
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException raised while building the primitive is rethrown as
            // getEnvironment, keeping the original message and cause.
            throw new getEnvironment(e.getMessage(), e);
        }
    }

    @Override
    public final Asn1Primitive2 values() {
        // values declares no checked exceptions, so setUICustomization must be unchecked;
        // IOException and IllegalArgumentException are both wrapped in it with the same fixed
        // message.
        try {
            return this.getInstance();
        } catch (IOException e) {
            throw new setUICustomization("unable to get DER object", e);
        } catch (IllegalArgumentException e) {
            throw new setUICustomization("unable to get DER object", e);
        }
    }
}
