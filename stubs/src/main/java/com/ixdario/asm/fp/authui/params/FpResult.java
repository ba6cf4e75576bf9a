// Stand-in for the FIDO / fingerprint ASM SDK (com.ixdario.appsdk, com.ixdario.asm.fp), which no registry serves.
package com.ixdario.asm.fp.authui.params;

import com.android.client.asm.sdk.IMatcher;

import java.security.Signature;

public class FpResult {
    private IMatcher.RESULT result;
    private Signature signature;

    public FpResult setResult(IMatcher.RESULT result) {
        this.result = result;
        return this;
    }

    public FpResult setSignature(Signature signature) {
        this.signature = signature;
        return this;
    }
}
