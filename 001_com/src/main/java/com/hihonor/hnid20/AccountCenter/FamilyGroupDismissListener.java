package com.hihonor.hnid20.AccountCenter;

import android.content.DialogInterface;

import com.hihonor.hnid.R;

public class FamilyGroupDismissListener implements DialogInterface.OnDismissListener {
    private final CenterActivity activity;

    public FamilyGroupDismissListener(CenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!CenterActivity.getCenterPresenter(activity).isFamilyShareEnabled()) {
            activity.hideFamilyShare();
        } else {
            activity.requestFamilyShare(activity.getString(R.string.hnid_familygrp_entrance_enable), false, true);
        }
        activity.familyShareSummary = "";
    }
}
