/*
 * Handles a tap on the name row using separate first and last names. It sends the same name click
 * report as NameClickAction, then opens a FirstNameDialogFragment with both names and flag 1.
 */
package com.hihonor.hnid20.accountdetail;

import android.view.View;

import com.hihonor.hnid.common.util.log.LogX;

/**
 * oversea name click action
 */
public class OverseaNameClickAction extends DetailMoreActivity.ClickAction {
    private static final String TAG = "DetailMoreActivity";

    /**
     * This is the same tag string that NameClickAction uses, so either name dialog is registered
     * with the FragmentManager under one tag.
     */
    private static final String TAG_NAME_DLG = "TAG_NAME_DLG";

    private final DetailMoreActivity activity;
    private final String firstName;
    private final String lastName;

    public OverseaNameClickAction(
            DetailMoreActivity detailMoreActivity,
            String firstName, String lastName) {
        detailMoreActivity.super();
        activity = detailMoreActivity;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    @Override
    public void handleClick(View v) {
        LogX.i(TAG, "showNameOverSea : name clicked.", true);
        activity.startReport("HNID_CLICK_PERSIONAL_INFO_MORE_NAME");
        FirstNameDialogFragment.newInstance(firstName, lastName, 1)
                .show(activity.getFragmentManager(), TAG_NAME_DLG);

    }
}
