/*
 * Ties the auth module's lifecycle to the shared HwIDModuleAPIRegistryCenter. onCreated registers
 * the SignInProxy, SignOutProxy and RevokeAccessProxy classes, each under its fully qualified
 * class name as the key. onDestroyed unregisters the same three keys. Because the keys are plain
 * strings, renaming or moving a proxy class means updating both methods to keep registration and
 * removal paired.
 */
package com.huawei.hwid.auth;

import android.content.Context;

import com.huawei.hwid.auth.module.RevokeAccessProxy;
import com.huawei.hwid.auth.module.SignInProxy;
import com.huawei.hwid.auth.module.SignOutProxy;
import com.huawei.hwid.common.module.HwIDModuleAPIRegistryCenter;
import com.huawei.hwid.common.module.api.HwIDModuleEntryApi;

public class MainEntry implements HwIDModuleEntryApi {

    @Override
    public void onCreated(Context context) {
        HwIDModuleAPIRegistryCenter.getInstance().registerApi("com.huawei.hwid.auth.module.SignInProxy", SignInProxy.class);
        HwIDModuleAPIRegistryCenter.getInstance().registerApi("com.huawei.hwid.auth.module.SignOutProxy", SignOutProxy.class);
        HwIDModuleAPIRegistryCenter.getInstance().registerApi("com.huawei.hwid.auth.module.RevokeAccessProxy", RevokeAccessProxy.class);
    }

    @Override
    public void onDestroyed(Context context) {
        HwIDModuleAPIRegistryCenter.getInstance().unRegisterApi("com.huawei.hwid.auth.module.SignInProxy");
        HwIDModuleAPIRegistryCenter.getInstance().unRegisterApi("com.huawei.hwid.auth.module.SignOutProxy");
        HwIDModuleAPIRegistryCenter.getInstance().unRegisterApi("com.huawei.hwid.auth.module.RevokeAccessProxy");
    }
}
