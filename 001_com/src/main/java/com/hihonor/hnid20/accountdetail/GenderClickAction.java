/*
 * Handles a tap on the gender row. It logs the tap, shows a GenderDialogFragment seeded with the
 * gender stored at construction, and then sends a click report.
 */
package com.hihonor.hnid20.accountdetail;

import android.view.View;

import com.hihonor.hnid.common.util.log.LogX;

/**
 * gender click action
 */
public class GenderClickAction extends DetailMoreActivity.ClickAction {
    private static final String TAG = "DetailMoreActivity";

    private static final String TAG_GENDER_DLG = "TAG_GENDER_DLG";

    private final DetailMoreActivity activity;
    private final String gender;

    public GenderClickAction(DetailMoreActivity detailMoreActivity, String gender) {
        // ClickAction is an inner class of DetailMoreActivity, so its constructor must be bound to
        // an enclosing activity instance.
        detailMoreActivity.super();
        activity = detailMoreActivity;
        this.gender = gender;
    }

    @Override
    public void handleClick(View v) {
        LogX.i(TAG, "gender clicked", true);
        GenderDialogFragment.newInstance(gender).show(
                activity.getFragmentManager(),TAG_GENDER_DLG);
        activity.startReport("HNID_CLICK_PERSIONAL_INFO_MORE_GENDER");
    }
}
