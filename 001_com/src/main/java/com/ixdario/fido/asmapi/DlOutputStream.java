package com.ixdario.fido.asmapi;

import java.io.OutputStream;

/**
 * An ASN.1 output stream for the definite-length form (every length this stream writes is
 * definite already).
 */
public final class DlOutputStream extends Asn1OutputStream {
    public DlOutputStream(OutputStream stream) {
        super(stream);
    }
}
