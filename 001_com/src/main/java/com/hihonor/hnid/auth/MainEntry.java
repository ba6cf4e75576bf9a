/*
 * Module entry hook. On creation it registers the sign-in, sign-out and revoke-access proxy
 * classes with HnIDModuleAPIRegistryCenter, each under its fully qualified class name, and on
 * destruction it removes the same three keys.
 */
package com.hihonor.hnid.auth;

import android.content.Context;

import com.hihonor.hnid.auth.module.RevokeAccessProxy;
import com.hihonor.hnid.auth.module.SignInProxy;
import com.hihonor.hnid.auth.module.SignOutProxy;
import com.hihonor.hnid.common.module.HnIDModuleAPIRegistryCenter;
import com.hihonor.hnid.common.module.api.HnIDModuleEntryApi;

public class MainEntry implements HnIDModuleEntryApi {
    @Override
    public void onCreated(Context context) {
        // The keys are string literals, not Class.getName(), so moving or renaming a proxy class
        // means updating its register and unregister keys to match.
        HnIDModuleAPIRegistryCenter.getInstance().registerApi("com.hihonor.hnid.auth.module.SignInProxy", SignInProxy.class);
        HnIDModuleAPIRegistryCenter.getInstance().registerApi("com.hihonor.hnid.auth.module.SignOutProxy", SignOutProxy.class);
        HnIDModuleAPIRegistryCenter.getInstance().registerApi("com.hihonor.hnid.auth.module.RevokeAccessProxy", RevokeAccessProxy.class);
    }

    @Override
    public void onDestroyed(Context context) {
        HnIDModuleAPIRegistryCenter.getInstance().unRegisterApi("com.hihonor.hnid.auth.module.SignInProxy");
        HnIDModuleAPIRegistryCenter.getInstance().unRegisterApi("com.hihonor.hnid.auth.module.SignOutProxy");
        HnIDModuleAPIRegistryCenter.getInstance().unRegisterApi("com.hihonor.hnid.auth.module.RevokeAccessProxy");
    }
}
