/*
 * Handles a tap on the birthday row by logging it and asking the activity to show its birthday
 * dialog, using the locale string fixed at construction. Unlike the other row actions, it sends no
 * click report.
 */
package com.hihonor.hnid20.accountdetail;

import android.view.View;

import com.hihonor.hnid.common.util.log.LogX;

/**
 * birthday click action
 */
public class BirthdayClickAction extends DetailMoreActivity.ClickAction {
    private static final String TAG = "DetailMoreActivity";

    private final DetailMoreActivity activity;

    private final String birthdayLocale;

    public BirthdayClickAction(DetailMoreActivity mDetailMoreActivity, String birthdayLocale) {
        mDetailMoreActivity.super();
        activity = mDetailMoreActivity;
        this.birthdayLocale = birthdayLocale;
    }

    @Override
    public void handleClick(View v) {
        LogX.i(TAG, "birthday clicked.", true);
        activity.showBirthdayDialog(birthdayLocale);
    }
}
