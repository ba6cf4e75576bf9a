// Stand-in for the China Unicom one-tap login SDK (com.sdk.base, com.sdk.mobile), which no registry serves.
// Carrier login is not rebuilt: every login is answered as failed, never with an auth code.
package com.sdk.base.api;

public interface CallBack {
    void onFailed(int type, int code, String msg, String seq);

    void onSuccess(int type, String msg, int code, Object obj, String seq);
}
