package com.hihonor.android.support.callback;

/**
 * What the app that opens the support screens hands over about the results of the screens the support screens open (SupportReq keeps it; the
 * screens ask nothing of it yet).
 */
public interface JumpCallback {
}
