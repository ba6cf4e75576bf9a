/*
 * Relays family-share push messages to observers as PushMessageState values. Once
 * registerPushListener adds this object to the shared push manager, onPushMessage publishes each
 * message. While ignoreJoinPush is set, it drops apply-to-join pushes. resetPush clears the last
 * published message and also turns the ignore flag off.
 */
package com.hihonor.id.family.ui.viewmodel;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ixdario.fido.asmapi.PushMessageState;
import com.ixdario.fido.asmapi.FamilySharePushManager;

/**
 * 父ViewModel，负责发出接收网站Push事件视图更新变化
 *
 */
public class FamilyPushMsgViewModel extends ViewModel implements
        FamilySharePushManager.PushListener {
    public final MutableLiveData<PushMessageState> pushLiveData = new MutableLiveData<>();
    public boolean ignoreJoinPush;

    @Override
    public boolean onPushMessage(@NonNull Bundle pushMsgData) {
        String pushType = pushMsgData.getString("homeSharePushType");
        // A skipped join push returns false; every published message returns true.
        if (ignoreJoinPush && "HOME_SHARE_APPLY_JOIN_GROUP".equals(pushType)) {
            return false;
        }
        // Uses postValue because the callback may arrive off the main thread, and postValue is
        // safe to call from any thread.
        pushLiveData.postValue(new PushMessageState(pushMsgData, true));
        return true;
    }

    public LiveData<PushMessageState> getPushLiveData() {
        return pushLiveData;
    }

    public void resetPush() {
        // Publishes an empty state with its flag false, so an observer does not handle the
        // previous push a second time.
        pushLiveData.setValue(new PushMessageState(null, false));
        ignoreJoinPush = false;
    }

    public void registerPushListener() {
        FamilySharePushManager pushManager = FamilySharePushManager.getInstance();
        pushManager.registerPushListener(this);
    }

    public void unregisterPushListener() {
        FamilySharePushManager pushManager = FamilySharePushManager.getInstance();
        // Clears the manager's listener instead of removing this particular instance.
        pushManager.clearPushListener();
    }

    public void setIgnoreJoinPush(boolean ignoreJoinPush) {
        this.ignoreJoinPush = ignoreJoinPush;
    }
}
