/*
 * Handles a tap on the area row of DetailMoreActivity. It logs the tap, asks the activity's
 * presenter to open area selection, and then sends a click report for the location item.
 */
package com.hihonor.hnid20.accountdetail;

import android.view.View;

import com.hihonor.hnid.common.util.log.LogX;

/**
 * area click action
 */
public class AreaClickAction extends DetailMoreActivity.ClickAction {
    private static final String TAG = "DetailMoreActivity";

    private final DetailMoreActivity activity;

    public AreaClickAction(DetailMoreActivity detailMoreActivity) {
        detailMoreActivity.super();
        activity = detailMoreActivity;
    }

    @Override
    public void handleClick(View v) {
        LogX.i(TAG, "area clicked", true);
        activity.presenter.openChooseArea();
        activity.startReport("HNID_CLICK_PERSIONAL_INFO_MORE_LOCATION");
    }
}
