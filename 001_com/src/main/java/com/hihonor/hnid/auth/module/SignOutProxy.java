/*
 * Builds a new SignOutHonorIDImpl for each call and starts its sign-out, with the result going to
 * the given AIDLResponse.
 */
package com.hihonor.hnid.auth.module;

import com.hihonor.cloudservice.core.common.message.AIDLResponse;
import com.hihonor.cloudservice.hnid.api.impl.SignOutHonorIDImpl;

public class SignOutProxy {
    private SignOutProxy() {
    }

    public static void signOut(String appId, String packageName, AIDLResponse response) {
        new SignOutHonorIDImpl(appId, packageName, response).signOut();
    }
}
