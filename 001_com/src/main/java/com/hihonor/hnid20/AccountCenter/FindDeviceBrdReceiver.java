/*
 * Passes the phone-finder result from a broadcast to a callback, reporting whether phone finder
 * ended up open.
 */
package com.hihonor.hnid20.AccountCenter;

import android.content.Context;
import android.content.Intent;

import com.ixdario.fido.asmapi.AccountOperationCallback;
import com.ixdario.fido.asmapi.FindDeviceUtil;
import com.hihonor.secure.android.common.intent.SafeBroadcastReceiver;

public class FindDeviceBrdReceiver extends SafeBroadcastReceiver {
    public AccountOperationCallback listener;

    public FindDeviceBrdReceiver() {
    }

    public FindDeviceBrdReceiver(AccountOperationCallback accountOperationCallback) {
        this.listener = accountOperationCallback;
    }

    @Override // com.hihonor.secure.android.common.intent.SafeBroadcastReceiver
    public void onReceiveMsg(Context context, Intent intent) {
        AccountOperationCallback accountOperationCallback;
        // Returns early for any intent that FindDeviceUtil does not see as a phone-finder result,
        // and also when no callback was given. The no-argument constructor leaves the callback
        // null.
        if (!FindDeviceUtil.isPhoneFinderResult(intent) || (accountOperationCallback = this.listener) == null) {
            return;
        }
        accountOperationCallback.onStatusChanged(FindDeviceUtil.isPhoneFinderOpenResult(intent));
    }
}
