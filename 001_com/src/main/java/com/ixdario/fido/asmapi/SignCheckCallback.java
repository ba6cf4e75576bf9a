package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.hnid.common.ui.common.AuthListener;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * Receives the result of an app's signature check (AuthBySign) for the package it names. A mismatch is logged
 * here; subclasses answer their caller and then call this.
 */
public abstract class SignCheckCallback implements AuthListener {
    private static final String TAG = "SignCheckCallback";

    protected final String packageName;

    protected final Context context;

    public SignCheckCallback(String packageName, Context context) {
        this.packageName = packageName;
        this.context = context;
    }

    @Override
    public void onSignNotMatched(Bundle bundle) {
        LogX.w(TAG, "signature not matched, package: " + packageName, true);
    }
}
