/*
 * Starts a RevokeAccessTask for the given account and caller; the constructor takes rid before
 * packageName.
 */
package com.huawei.hwid.auth.module;

import com.huawei.hms.core.common.message.AIDLResponse;

import internal.api.auth.task.hwid.request.RevokeAccessTask;

public class RevokeAccessProxy {
    public static void revokeAccess(String accountName, String callerId, String packageName, int rid, AIDLResponse callback) {
        new RevokeAccessTask(accountName, callerId, rid, packageName, callback, true).execute();
    }
}
