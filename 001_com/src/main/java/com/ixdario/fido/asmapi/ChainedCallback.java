/*
 * Wraps one CipherCallback so that a two-part element is encoded as two back-to-back runs of the
 * delegate. Each part gets its own parameters from the object passed to setParameters, and
 * configure reports twice the delegate's value.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.KeyAgreementSpi$ECKAEGwithSHA512KDF;
import com.solretix.a.PSSSignatureSpi$SHA3_512withRSA;
import com.solretix.a.PSSSignatureSpi$SHA512withRSA;

public final class ChainedCallback implements CipherCallback {
    public final CipherCallback delegate;

    /**
     * Set through setParameters and read by encode, so setParameters has to be called first; its
     * cca_continue and getInstance fields become the delegate's parameters for the first and
     * second part.
     */
    public PSSSignatureSpi$SHA512withRSA callback;

    public ChainedCallback(final CipherCallback delegate) {
        this.delegate = delegate;
    }

    // Encodes both halves one after another, each with its own parameters.
    @Override
    public final void encode(final KeyAgreementSpi$ECKAEGwithSHA512KDF element,
            final byte[] generatedData, final int offset) {
        PSSSignatureSpi$SHA3_512withRSA packet = (PSSSignatureSpi$SHA3_512withRSA) element;
        delegate.setParameters(this.callback.cca_continue);
        delegate.encode(packet.init, generatedData, offset);
        // After encode returns, the delegate is left holding callback.getInstance as its
        // parameters.
        delegate.setParameters(this.callback.getInstance);
        // Example: if delegate.configure() returns 16 and offset is 0, the first part starts at 0,
        // the second at 16, and configure() here returns 32.
        delegate.encode(packet.getInstance, generatedData, offset + delegate.configure());
    }

    @Override
    public final int configure() {
        return delegate.configure() << 1;

    }

    @Override
    public final void setParameters(final KeyAgreementSpi$ECKAEGwithSHA512KDF body) {
        this.callback = (PSSSignatureSpi$SHA512withRSA) body;
    }

}
