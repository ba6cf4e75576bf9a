package com.hihonor.android.support.callback;

/**
 * What the app that opens the support screens hands over about the account of the app that opens the support screens (SupportReq keeps it; the
 * screens ask nothing of it yet).
 */
public interface UserCallback {
}
