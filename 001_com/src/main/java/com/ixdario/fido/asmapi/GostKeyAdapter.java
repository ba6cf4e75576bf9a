/*
 * Builds a GOST object from whatever source.l() returns. values() does the same but rethrows any
 * IOException as an unchecked IllegalStateException that keeps only the message.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.GOST;

import java.io.IOException;

public final class GostKeyAdapter implements ParsedObjectProvider {
    public ByteSource source;

    public GostKeyAdapter(ByteSource x0) {
        this.source = x0;
    }

    @Override
    public ParsedObject getInstance() throws IOException {
        return new GOST(this.source.l());
    }

    @Override
    public ParsedObject values() {
        try {
            return getInstance();
        } catch (IOException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }
}
