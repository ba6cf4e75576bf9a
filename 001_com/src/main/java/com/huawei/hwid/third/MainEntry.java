/*
 * Makes four third-party account classes available through the shared module registry when the
 * module is created, each keyed by a string that matches the class's fully qualified name, and
 * removes the same four keys when it is destroyed. onCreated and onDestroyed must use identical
 * key strings; changing a key in only one of them would leave a stale registration behind or
 * remove nothing.
 */
package com.huawei.hwid.third;

import android.content.Context;

import com.huawei.hwid.common.module.HwIDModuleAPIRegistryCenter;
import com.huawei.hwid.common.module.api.HwIDModuleEntryApi;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.third.module.ThirdInfoCacheProxy;

public class MainEntry implements HwIDModuleEntryApi {
    public static final String TAG = "ThirdMainEntry";

    @Override
    public void onCreated(Context context) {
        LogX.i(TAG, "enter third main entry", true);
        // ThirdInfoCacheProxy comes from the module subpackage, and its key includes that
        // subpackage so it matches the class's full name.
        HwIDModuleAPIRegistryCenter.getInstance().registerApi("com.huawei.hwid.third.ThirdAccountLogin",
                ThirdAccountLogin.class);
        HwIDModuleAPIRegistryCenter.getInstance().registerApi("com.huawei.hwid.third.ThirdAccountManager",
                ThirdAccountManager.class);
        HwIDModuleAPIRegistryCenter.getInstance().registerApi("com.huawei.hwid.third.module.ThirdInfoCacheProxy",
                ThirdInfoCacheProxy.class);
        HwIDModuleAPIRegistryCenter.getInstance().registerApi("com.huawei.hwid.third.ThirdLoginAuthFactory",
                ThirdLoginAuthFactory.class);
    }

    @Override
    public void onDestroyed(Context context) {
        LogX.i(TAG, "exit third main entry", true);
        // The keys are removed in the same order they were registered, one per API.
        HwIDModuleAPIRegistryCenter.getInstance().unRegisterApi("com.huawei.hwid.third.ThirdAccountLogin");
        HwIDModuleAPIRegistryCenter.getInstance().unRegisterApi("com.huawei.hwid.third.ThirdAccountManager");
        HwIDModuleAPIRegistryCenter.getInstance().unRegisterApi("com.huawei.hwid.third.module.ThirdInfoCacheProxy");
        HwIDModuleAPIRegistryCenter.getInstance().unRegisterApi("com.huawei.hwid.third.ThirdLoginAuthFactory");
    }
}
