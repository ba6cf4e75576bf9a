package com.hihonor.android.support.callback;

/**
 * What the app that opens the support screens hands over about the devices of the user (SupportReq keeps it; the
 * screens ask nothing of it yet).
 */
public interface DeviceCallback {
}
