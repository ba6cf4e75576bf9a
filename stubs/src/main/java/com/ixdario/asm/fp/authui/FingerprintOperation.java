// Stand-in for the FIDO / fingerprint ASM SDK (com.ixdario.appsdk, com.ixdario.asm.fp), which no registry serves.
// Hands on to the platform's FingerprintManager; without one, no fingerprint is enrolled.
package com.ixdario.asm.fp.authui;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

public class FingerprintOperation {
    private final FingerprintManager fingerprintManager;
    private CancellationSignal cancellationSignal;

    public FingerprintOperation(Context context) {
        this.fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }

    public boolean hasEnrolledFingerprints() {
        try {
            return fingerprintManager != null && fingerprintManager.isHardwareDetected()
                    && fingerprintManager.hasEnrolledFingerprints();
        } catch (SecurityException e) {
            return false;
        }
    }

    public CancellationSignal getCancellationSignal() {
        if (cancellationSignal == null || cancellationSignal.isCanceled()) {
            cancellationSignal = new CancellationSignal();
        }
        return cancellationSignal;
    }

    public void startListening(FingerprintManager.CryptoObject cryptoObject,
                               FingerprintManager.AuthenticationCallback callback) {
        if (fingerprintManager == null) {
            callback.onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE, null);
            return;
        }
        fingerprintManager.authenticate(cryptoObject, getCancellationSignal(), 0, callback, null);
    }

    public void stopListening() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }
}
