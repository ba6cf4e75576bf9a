// Stand-in for the FIDO / fingerprint ASM SDK (com.ixdario.appsdk, com.ixdario.asm.fp), which no registry serves.
// No authenticator stands behind it: every request is answered as failed, so no FIDO registration or sign-in passes.
package com.ixdario.appsdk;

import android.content.Context;

import com.ixdario.appsdk.commlib.api.FidoParam;
import com.ixdario.appsdk.commlib.api.FidoStatus;
import com.ixdario.appsdk.commlib.api.FidoType;

public final class FidoAppSDK {
    private static final FidoAppSDK INSTANCE = new FidoAppSDK();

    private FidoAppSDK() {
    }

    public static FidoAppSDK getInstance() {
        return INSTANCE;
    }

    public void initFido(Context context, FidoParam fidoParam) {
    }

    public FidoReInfo checkSupport(Context context, FidoType fidoType) {
        return unavailable();
    }

    public FidoReInfo isHaveFinger(Context context) {
        return unavailable();
    }

    public FidoReInfo process(Context context, FidoIn fidoIn) {
        return unavailable();
    }

    private static FidoReInfo unavailable() {
        return new FidoReInfo(FidoStatus.FAILED, null, "FIDO authenticator unavailable");
    }
}
