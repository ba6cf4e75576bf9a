package com.hihonor.hnid.auth.module;

import com.hihonor.cloudservice.core.common.message.AIDLResponse;
import com.hihonor.cloudservice.hnid.api.impl.RevokeAccessImpl;

public class RevokeAccessProxy {
    private RevokeAccessProxy() {
    }

    public static void revokeAccess(String str, String str2, String str3, int i, AIDLResponse response) {
        // str3 and i are passed to RevokeAccessImpl in swapped order, and the last flag is always
        // true.
        new RevokeAccessImpl(str, str2, i, str3, response, true).revokeAccess();
    }
}
