/*
 * Sets up the core account module when the module framework calls its lifecycle hooks. onCreated
 * registers broadcast receivers with the application context and publishes three proxy classes in
 * the module API registry under string keys. onDestroyed removes those same three registry entries
 * by key. The static strings below serve as the registration names for the receivers.
 */
package com.hihonor.hnid.core;

import android.content.Context;
import android.content.IntentFilter;

import com.hihonor.cloudservice.hutils.ProcessUtil;
import com.hihonor.hnid.OnLoginSuccessBroadcastReceiver;
import com.hihonor.hnid.common.broadcast.BroadcastReceiverEntity;
import com.hihonor.hnid.common.broadcast.LocalBroadcastReceiverEntity;
import com.hihonor.hnid.common.context.HnIDApplicationContext;
import com.hihonor.hnid.common.module.HnIDModuleAPIRegistryCenter;
import com.hihonor.hnid.common.module.api.HnIDModuleEntryApi;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.core.module.AIDLTaskProxy;
import com.hihonor.hnid.core.module.SyscUserInfoProxy;
import com.hihonor.hnid.core.module.UserInfoRequestProxy;
import com.hihonor.hnid.simchange.receiver.SimChangeReceiver;
import com.hihonor.innercall.innerbroadcast.InnerProcessNotifyReceiver;

public class MainEntry implements HnIDModuleEntryApi {
    /**
     * Registration names passed to the application context; each equals its receiver's fully
     * qualified class name.
     */
    private static String loginReceiver = "com.hihonor.hnid.OnLoginSuccessBroadcastReceiver";
    private static String simChangeReceiver = "com.hihonor.hnid.simchange.receiver.SimChangeReceiver";
    private static String innerProcessNotifyReceiver =
            "com.hihonor.innercall.innerbroadcast.InnerProcessNotifyReceiver";

    /**
     * Registers the singleton SIM change receiver for the system SIM_STATE_CHANGED action through
     * the UI receiver path, under the simChangeReceiver name.
     */
    private void registerSimReceiver(Context context) {
        // The SIM receiver is skipped entirely when Features reports an overseas version.
        if (!Features.isOverSeaVersion()) {
            BroadcastReceiverEntity broadcastReceiverEntity = new BroadcastReceiverEntity();
            broadcastReceiverEntity.setIntentFilter(new IntentFilter("android.intent.action.SIM_STATE_CHANGED"));
            broadcastReceiverEntity.setReceiver(SimChangeReceiver.getInstance());
            HnIDApplicationContext.getInstance(context)
                    .registerUIBroadcastReceiver(simChangeReceiver, broadcastReceiverEntity);
        }
    }

    @Override
    public void onCreated(Context context) {
        // The in-app login success receiver goes through the local broadcast path and only in the
        // UI or core process. The inner process notify receiver below is registered in every
        // process that runs onCreated.
        if (ProcessUtil.isUIProcess(context) || ProcessUtil.isCoreProcess(context)) {
            LocalBroadcastReceiverEntity localBroadcastReceiverEntity = new LocalBroadcastReceiverEntity();
            localBroadcastReceiverEntity.setIntentFilter(new IntentFilter("com.hihonor.id.innerLoginSuccess"));
            localBroadcastReceiverEntity.setReceiver(OnLoginSuccessBroadcastReceiver.getInstance());
            HnIDApplicationContext.getInstance(context)
                    .registerLocalBroadcastReceiver(loginReceiver, localBroadcastReceiverEntity);
        }

        BroadcastReceiverEntity broadcastReceiverEntity = new BroadcastReceiverEntity();
        broadcastReceiverEntity.setIntentFilter(new IntentFilter("com.hihonor.id.innerProcessNotify"));
        broadcastReceiverEntity.setReceiver(InnerProcessNotifyReceiver.getInstance());
        HnIDApplicationContext.getInstance(context)
                .registerUIBroadcastReceiver(innerProcessNotifyReceiver, broadcastReceiverEntity);

        // These keys must stay identical to the ones in onDestroyed, or unregistering will not
        // find the entries.
        HnIDModuleAPIRegistryCenter.getInstance()
                .registerApi("com.hihonor.hnid.core.module.AIDLTaskProxy", AIDLTaskProxy.class);
        HnIDModuleAPIRegistryCenter.getInstance()
                .registerApi("com.hihonor.hnid.core.module.SyscUserInfoProxy", SyscUserInfoProxy.class);
        HnIDModuleAPIRegistryCenter.getInstance()
                .registerApi("com.hihonor.hnid.core.module.UserInfoRequestProxy", UserInfoRequestProxy.class);

        // SIM receiver registration runs last, after the registry entries are in place.
        registerSimReceiver(context);
    }

    @Override
    public void onDestroyed(Context context) {
        // Only the three API registry entries are removed here, using the same keys as in
        // onCreated.
        HnIDModuleAPIRegistryCenter.getInstance().unRegisterApi("com.hihonor.hnid.core.module.AIDLTaskProxy");
        HnIDModuleAPIRegistryCenter.getInstance().unRegisterApi("com.hihonor.hnid.core.module.SyscUserInfoProxy");
        HnIDModuleAPIRegistryCenter.getInstance().unRegisterApi("com.hihonor.hnid.core.module.UserInfoRequestProxy");
    }
}
