/*
 * Starts a SignOutTask for the account and caller and passes the AIDL callback to it.
 */
package com.huawei.hwid.auth.module;

import com.huawei.hms.core.common.message.AIDLResponse;

import internal.api.auth.task.hwid.request.SignOutTask;

public class SignOutProxy {

    public static void signOut(String accountName, String callerId, AIDLResponse callback) {
        new SignOutTask(accountName, callerId, callback).execute();
    }
}
