// Stand-in for the FIDO / fingerprint ASM SDK (com.ixdario.appsdk, com.ixdario.asm.fp), which no registry serves.
package com.ixdario.asm.fp.authui.params;

import android.hardware.fingerprint.FingerprintManager;
import android.os.Handler;

public class FpParameter {
    private FingerprintManager.CryptoObject cryptoObject;
    private Handler resultHandler;
    private String title;
    private String transaction;
    private int maxMiss;

    public FingerprintManager.CryptoObject getCryptoObject() {
        return cryptoObject;
    }

    public Handler getResultHandler() {
        return resultHandler;
    }

    public String getTitle() {
        return title;
    }

    public String getTransaction() {
        return transaction;
    }

    public int getMaxMiss() {
        return maxMiss;
    }
}
