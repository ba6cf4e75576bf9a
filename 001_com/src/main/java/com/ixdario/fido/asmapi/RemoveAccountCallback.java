package com.ixdario.fido.asmapi;

import android.content.Context;

import com.hihonor.hnid.common.account.HnIDAccountRemoveCallback;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * Removes the account of a cancelled (deleted) account: the common clean-up of HnIDAccountRemoveCallback, and no
 * login afterwards (the screen that removes it closes the app's screens itself).
 */
public class RemoveAccountCallback extends HnIDAccountRemoveCallback {
    private static final String TAG = "RemoveAccountCallback";

    public RemoveAccountCallback(Context context) {
        super(context, false, false);
    }

    @Override
    public void afterRemoved() {
        LogX.i(TAG, "cancelled account removed", true);
    }
}
