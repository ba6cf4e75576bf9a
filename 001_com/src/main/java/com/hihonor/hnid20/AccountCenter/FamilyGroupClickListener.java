package com.hihonor.hnid20.AccountCenter;

import android.content.DialogInterface;

import com.hihonor.hnid.R;

public class FamilyGroupClickListener implements DialogInterface.OnClickListener {
    private final CenterActivity activity;

    public FamilyGroupClickListener(CenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!CenterActivity.getCenterPresenter(activity).isFamilyShareEnabled()) {
            activity.hideFamilyShare();
        } else {
            activity.requestFamilyShare(activity.getString(R.string.hnid_familygrp_entrance_enable), false, true);
        }
        activity.familyShareSummary = "";
    }
}
