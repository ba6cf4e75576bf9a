/*
 * Relays family and user-info push notices through named live events, and lets only the core
 * process post them. The process check is made once per instance in the constructor. getInstance
 * hands out a weakly held instance, building a new one whenever the old one has been collected.
 * Static getters return the same keyed events that the post methods write to, so observers
 * subscribe through them.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.cloudservice.hutils.ProcessUtil;
import com.hihonor.hnid.common.context.ApplicationContext;

import java.lang.ref.WeakReference;

public final class FamilyPushManager {

    private static final String FAMILY_PUSH_FROM_CORE_KEY = "familyPushFromCore";
    private static final String UPDATE_USER_INFO_PUSH_FROM_CORE_KEY = "updateUserInfoPushFromCore";
    public final boolean isCoreProcess;

    public FamilyPushManager() {
        Context application = ApplicationContext.getInstance().getContext();
        // Without an application context the instance counts as outside the core process, so its
        // post methods do nothing.
        if (application == null) {
            isCoreProcess = false;
            return;
        }
        String processName = ProcessUtil.getProcessName(application);
        if ("com.hihonor.id:core".equals(processName)) {
            isCoreProcess = true;
        } else {
            isCoreProcess = false;
        }
    }

    public static synchronized FamilyPushManager getInstance() {
        // The cast is needed because the holder uses a raw WeakReference; synchronization keeps
        // two getInstance callers from both building a replacement.
        FamilyPushManager instance = (FamilyPushManager) InstanceHolder.getInstanceRef().get();
        if (instance == null) {
            instance = new FamilyPushManager();
            InstanceHolder.setInstanceRef(new WeakReference<>(instance));
        }
        return instance;
    }

    public static ObservableValue<Object> getDeleteDevicesEvent() {
        return LiveEventUtils.getLiveEvent("pushDeleteDevices");
    }

    public static ObservableValue<Object> getFamilyDateRefreshEvent() {
        return LiveEventUtils.getLiveEvent("family_date_refresh_event");
    }

    public static ObservableValue<Bundle> getUpdateUserInfoPushEvent() {
        return LiveEventUtils.getLiveEvent(UPDATE_USER_INFO_PUSH_FROM_CORE_KEY);
    }

    public static ObservableValue<String> getFamilyPushFromCoreEvent() {
        return LiveEventUtils.getLiveEvent(FAMILY_PUSH_FROM_CORE_KEY);
    }

    public void postUpdateUserInfoPushFromCore(Bundle bundle) {
        // Calls outside the core process are dropped silently.
        if (!isCoreProcess) {
            return;
        }
        LiveEventUtils.getLiveEvent(UPDATE_USER_INFO_PUSH_FROM_CORE_KEY).postValue(bundle);
    }

    public void postFamilyPushFromCore(String familyPush) {
        if (!isCoreProcess) {
            return;
        }
        LiveEventUtils.getLiveEvent(FAMILY_PUSH_FROM_CORE_KEY).postValue(familyPush);
    }

    public static class InstanceHolder {
        /**
         * An instance is built when the holder class loads, but only a weak reference keeps it, so
         * it may be collected at any time.
         */
        public static WeakReference<FamilyPushManager> instanceRef =
            new WeakReference<>(new FamilyPushManager());

        public static WeakReference getInstanceRef() {
            return instanceRef;
        }

        public static WeakReference setInstanceRef(WeakReference weakReference) {
            instanceRef = weakReference;
            return instanceRef;
        }
    }
}
