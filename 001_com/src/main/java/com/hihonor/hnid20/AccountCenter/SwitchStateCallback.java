package com.hihonor.hnid20.AccountCenter;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;

public class SwitchStateCallback implements SiteCountryDataManager.SwitchMapCallback {

    private final CenterActivity activity;

    public SwitchStateCallback(CenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitchState(String deviceSwStateStr) {
        // Only the exact string "1" adds the device manager entry; null or any other value adds
        // nothing.
        if ("1".equals(deviceSwStateStr)) {
            CenterActivity.getCenterAdapter(activity).postAddOrUpdateItem(new AccountCenterModelId(
                activity.getString(R.string.hnid_device_manager),
                1,
                R.drawable.icsvg_hnid_devicemanagement,
                "LIST_INDEX_DEVICE_MANAGER"));
        }
    }
}
