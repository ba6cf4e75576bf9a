/*
 * Wraps the bytes read from its ByteSource in a new ValidateResponse on each call. values()
 * rethrows a read IOException as an IllegalStateException carrying the same message.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.ValidateResponse;

import java.io.IOException;

public final class ResponseSupplier implements Supplier
{
    public ByteSource source;
    
    public ResponseSupplier(final ByteSource source) {
        this.source = source;
    }
    
    @Override
    public final Asn1Primitive2 getInstance() throws IOException {
        return new ValidateResponse(this.source.readContents());
    }
    
    @Override
    public final Asn1Primitive2 values() {
        try {
            return this.getInstance();
        }
        catch (IOException ex) {
            throw new IllegalStateException(ex.getMessage());
        }
    }
}
