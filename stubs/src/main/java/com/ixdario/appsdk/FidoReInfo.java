// Stand-in for the FIDO / fingerprint ASM SDK (com.ixdario.appsdk, com.ixdario.asm.fp), which no registry serves.
package com.ixdario.appsdk;

import com.ixdario.appsdk.commlib.api.FidoStatus;

public final class FidoReInfo {
    private final FidoStatus status;
    private final String mfacResponse;
    private final String errorMsg;

    public FidoReInfo(FidoStatus status, String mfacResponse, String errorMsg) {
        this.status = status;
        this.mfacResponse = mfacResponse;
        this.errorMsg = errorMsg;
    }

    public FidoStatus getStatus() {
        return status;
    }

    public String getMfacResponse() {
        return mfacResponse;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
