package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.util.log.LogX;

/**
 * The family screens' refresh channel. Screens post what changed ("add_member", "remove_member",
 * "disband_group", "quit_group", "refresh_user_info"), and the family share push posts its push
 * type on the same channel (FamilyPushManager's family data refresh event). It also keeps the id
 * of the family group that the screens work on.
 */
public final class FamilyRefreshEventBus {
    private static final String TAG = "FamilyRefreshEventBus";
    private static final FamilyRefreshEventBus INSTANCE = new FamilyRefreshEventBus();

    public volatile String groupId;

    public static FamilyRefreshEventBus getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public ObservableValue<String> getRefreshEvent() {
        return (ObservableValue<String>) (ObservableValue<?>) FamilyPushManager.getFamilyDateRefreshEvent();
    }

    public void post(String tag, String action) {
        LogX.i(TAG, tag + " post refresh event: " + action, true);
        getRefreshEvent().postValue(action);
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
