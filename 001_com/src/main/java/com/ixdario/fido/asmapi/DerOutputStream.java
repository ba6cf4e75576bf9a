/*
 * Writes ASN.1 values in DER form. writeObject turns each provider's value into its DER object and
 * encodes it into this stream, and both stream-conversion methods return this same instance.
 */
package com.ixdario.fido.asmapi;

import java.io.IOException;
import java.io.OutputStream;

public final class DerOutputStream extends Asn1OutputStream {
    public DerOutputStream(OutputStream outputStream) {
        super(outputStream);
    }

    @Override
    public final void writeObject(ValuesProvider valuesProvider) throws IOException {
        if (valuesProvider == null) {
            throw new IOException("null object detected");
        }
        valuesProvider.values().toDerObject().encode(this);
    }

    @Override
    public final Asn1OutputStream toDerStream() {
        return this;
    }

    @Override
    public final Asn1OutputStream toBerStream() {
        return this;
    }
}
