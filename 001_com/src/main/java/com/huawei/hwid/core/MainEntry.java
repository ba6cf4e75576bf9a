/*
 * Acts as the module entry point, whose host calls onCreated and onDestroyed. On creation it
 * attaches two singleton receivers to the application context: one as a local receiver for the
 * inner login-success action and one as a UI receiver for the inner process-notify action. Each
 * receiver is keyed by a receiver class name. It also registers three proxy classes in the shared
 * module API registry. On destruction it removes those three API registrations by the same keys.
 */
package com.huawei.hwid.core;

import android.content.Context;
import android.content.IntentFilter;

import com.huawei.hwid.OnLoginSuccessBroadcastReceiver;
import com.huawei.hwid.common.broadcast.BroadcastReceiverEntity;
import com.huawei.hwid.common.broadcast.LocalBroadcastReceiverEntity;
import com.huawei.hwid.common.context.HwIDApplicationContext;
import com.huawei.hwid.common.module.HwIDModuleAPIRegistryCenter;
import com.huawei.hwid.common.module.api.HwIDModuleEntryApi;
import com.huawei.hwid.core.module.AIDLTaskProxy;
import com.huawei.hwid.core.module.SyscUserInfoProxy;
import com.huawei.hwid.core.module.UserInfoRequestProxy;
import com.huawei.innercall.innerbroadcast.InnerProcessNotifyReceiver;

public class MainEntry implements HwIDModuleEntryApi {
    /**
     * Keys under which the receivers are registered with the application context. They are public
     * and non-final, so changing one before onCreated changes the key used.
     */
    public static String loginReceiver = "com.huawei.hwid.OnLoginSuccessBroadcastReceiver";
    public static String innerProcessNotifyReceiver = "com.huawei.innercall.innerbroadcast.InnerProcessNotifyReceiver";
    public static String simChangeReceiver = "com.huawei.hwid.simchange.receiver.SimChangeReceiver";

    @Override
    public void onCreated(Context context) {
        // This entity goes through registerLocalBroadcastReceiver, while the one built below goes
        // through registerUIBroadcastReceiver.
        LocalBroadcastReceiverEntity localBroadcastReceiverEntity = new LocalBroadcastReceiverEntity();
        localBroadcastReceiverEntity.setIntentFilter(new IntentFilter("com.hihonor.id.innerLoginSuccess"));
        localBroadcastReceiverEntity.setReceiver(OnLoginSuccessBroadcastReceiver.getInstance());
        BroadcastReceiverEntity innerBroadcastReceiverEntity = new BroadcastReceiverEntity();
        innerBroadcastReceiverEntity.setIntentFilter(new IntentFilter("com.hihonor.id.innerProcessNotify"));
        innerBroadcastReceiverEntity.setReceiver(InnerProcessNotifyReceiver.getInstance());
        HwIDApplicationContext.getInstance(context).registerLocalBroadcastReceiver(loginReceiver, localBroadcastReceiverEntity);
        HwIDApplicationContext.getInstance(context).registerUIBroadcastReceiver(innerProcessNotifyReceiver, innerBroadcastReceiverEntity);
        // Each API is keyed by its proxy's fully qualified class name. onDestroyed must pass
        // identical strings to unregister it.
        HwIDModuleAPIRegistryCenter.getInstance().registerApi("com.huawei.hwid.core.module.AIDLTaskProxy", AIDLTaskProxy.class);
        HwIDModuleAPIRegistryCenter.getInstance().registerApi("com.huawei.hwid.core.module.SyscUserInfoProxy", SyscUserInfoProxy.class);
        HwIDModuleAPIRegistryCenter.getInstance().registerApi("com.huawei.hwid.core.module.UserInfoRequestProxy", UserInfoRequestProxy.class);
    }

    @Override
    public void onDestroyed(Context context) {
        // Only the API registrations are removed here. These keys must match the strings given to
        // registerApi in onCreated.
        HwIDModuleAPIRegistryCenter.getInstance().unRegisterApi("com.huawei.hwid.core.module.AIDLTaskProxy");
        HwIDModuleAPIRegistryCenter.getInstance().unRegisterApi("com.huawei.hwid.core.module.SyscUserInfoProxy");
        HwIDModuleAPIRegistryCenter.getInstance().unRegisterApi("com.huawei.hwid.core.module.UserInfoRequestProxy");
    }
}
