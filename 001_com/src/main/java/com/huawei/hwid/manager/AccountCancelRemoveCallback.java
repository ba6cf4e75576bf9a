/*
 * Removal callback that passes false for both base flags and keeps the context. It takes no
 * further action once removal finishes.
 */
package com.huawei.hwid.manager;

import android.content.Context;

import com.hihonor.hnid.common.account.HnIDAccountRemoveCallback;

public class AccountCancelRemoveCallback extends HnIDAccountRemoveCallback {
    private static final String TAG = "AccountCancelRemoveCallback";

    public AccountCancelRemoveCallback(Context context) {
        super(context, false, false);
        mContext = context;
    }

    @Override
    public void afterRemoved() {

    }
}
