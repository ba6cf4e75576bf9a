/*
 * Registers four API classes with the shared HnIDModuleAPIRegistryCenter singleton when the module
 * is created, each under a string key equal to its fully qualified class name. It unregisters the
 * same four keys when the module is destroyed. A key passed to registerApi must match the one
 * later passed to unRegisterApi, so adding or renaming an API means editing both methods together.
 */
package com.hihonor.hnid.third;

import android.content.Context;

import com.hihonor.hnid.common.module.HnIDModuleAPIRegistryCenter;
import com.hihonor.hnid.common.module.api.HnIDModuleEntryApi;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.third.module.ThirdInfoCacheProxy;

/**
 * 三方模块的入口，负责注册与注销本模块对外提供的接口
 *
 */
public class MainEntry implements HnIDModuleEntryApi {
    private static final String TAG = "ThirdMainEntry";

    @Override
    public void onCreated(Context context) {
        LogX.i(TAG, "enter third main entry", true);
        // 公开接口的注册
        HnIDModuleAPIRegistryCenter.getInstance().registerApi(
                "com.hihonor.hnid.third.ThirdAccountLogin", ThirdAccountLogin.class);
        HnIDModuleAPIRegistryCenter.getInstance().registerApi(
                "com.hihonor.hnid.third.ThirdAccountManager", ThirdAccountManager.class);
        HnIDModuleAPIRegistryCenter.getInstance().registerApi(
                "com.hihonor.hnid.third.module.ThirdInfoCacheProxy", ThirdInfoCacheProxy.class);
        HnIDModuleAPIRegistryCenter.getInstance().registerApi(
                "com.hihonor.hnid.third.ThirdLoginAuthFactory", ThirdLoginAuthFactory.class);
    }

    @Override
    public void onDestroyed(Context context) {
        LogX.i(TAG, "exit third main entry", true);
        // Uses exactly the four keys that onCreated registered, one call per key, in the same
        // order.
        HnIDModuleAPIRegistryCenter.getInstance().unRegisterApi("com.hihonor.hnid.third.ThirdAccountLogin");
        HnIDModuleAPIRegistryCenter.getInstance().unRegisterApi("com.hihonor.hnid.third.ThirdAccountManager");
        HnIDModuleAPIRegistryCenter.getInstance().unRegisterApi("com.hihonor.hnid.third.module.ThirdInfoCacheProxy");
        HnIDModuleAPIRegistryCenter.getInstance().unRegisterApi("com.hihonor.hnid.third.ThirdLoginAuthFactory");
    }
}
