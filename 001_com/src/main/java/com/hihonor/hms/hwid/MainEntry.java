/*
 * Module lifecycle hook. On creation it initialises the account application context, then
 * registers the ID API method names with their handler classes in the shared ApiRegistry, so that
 * later calls by name resolve to a handler. Destruction only writes a log line.
 */
package com.hihonor.hms.hwid;

import android.content.Context;

import com.huawei.hwid.common.context.HwIDApplicationContext;
import com.huawei.hwid.common.util.log.LogX;

import lib.core.auth.kit.lifecycle.ModuleLifecycle;
import lib.core.auth.module.handler.RevokeAccessHandler;
import lib.core.auth.module.handler.SignInHandler;
import lib.core.auth.module.handler.SignOutHandler;
import lib.core.auth.module.handler.SilentSignInHandler;
import lib.core.framework.api.registry.ApiRegistry;

public class MainEntry implements ModuleLifecycle {
    public static final String TAG = "HwID_Auth_MainEntry";

    @Override
    public void onCreated(Context context) {
        // The context is initialised before any name is registered, and the success log is written
        // only after all five registrations.
        HwIDApplicationContext.getInstance(context).init();
        LogX.i(TAG, "onCreated", true);
        // Map each API method name to the class that handles it
        ApiRegistry.getInstance().register("honorid.revokeaccess", RevokeAccessHandler.class);
        ApiRegistry.getInstance().register("honorid.silentsignin", SilentSignInHandler.class);
        ApiRegistry.getInstance().register("honorid.signin", SignInHandler.class);
        ApiRegistry.getInstance().register("honorid.signout", SignOutHandler.class);
        // Two names, signout and getScope, resolve to the same SignOutHandler class.
        ApiRegistry.getInstance().register("honorid.getScope", SignOutHandler.class);
        LogX.i(TAG, "onCreated success", true);
    }

    @Override
    public void onDestroyed(Context context) {
        // Registrations made in onCreated are left in place here.
        LogX.i(TAG, "onDestroyed", true);
    }
}
