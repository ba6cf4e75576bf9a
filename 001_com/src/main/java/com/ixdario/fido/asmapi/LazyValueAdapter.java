/*
 * Reads a tagged object from a ByteSource, using a stored flag and option, each time an instance
 * is asked for. values() gives the same result, but rethrows any IOException as setUICustomization
 * with only its message.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.setUICustomization;

import java.io.IOException;

public final class LazyValueAdapter implements InstanceSource, ValuesProvider {

    public boolean flag;
    public int option;
    public ByteSource source;

    public LazyValueAdapter(boolean flag, int option, ByteSource source) {
        this.flag = flag;
        this.option = option;
        this.source = source;
    }

    @Override
    public final Asn1Primitive2 getInstance() throws IOException {
        // Nothing is cached, so every call reads from the source again.
        return this.source.readTaggedObject(this.flag, this.option);
    }

    @Override
    public final Asn1Primitive2 values() {
        try {
            return getInstance();
        } catch (IOException ex) {
            // setUICustomization must be unchecked, because values() declares no exceptions. Only
            // the message is kept, not the original exception.
            throw new setUICustomization(ex.getMessage());
        }
    }
}
