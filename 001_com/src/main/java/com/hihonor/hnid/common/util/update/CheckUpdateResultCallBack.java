package com.hihonor.hnid.common.util.update;

/**
 * Told when an update check that a screen waits for has ended, so the screen can close its progress dialog.
 */
public interface CheckUpdateResultCallBack {
    void dismissDialog();
}
