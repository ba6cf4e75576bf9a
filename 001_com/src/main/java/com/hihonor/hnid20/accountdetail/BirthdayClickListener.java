/*
 * Handles clicks on the birthday row once GuardedClickListener lets them pass, by opening the
 * activity's birthday dialog with the birthday captured when the listener was created.
 */
package com.hihonor.hnid20.accountdetail;

import android.view.View;

import com.hihonor.hnid.common.util.log.LogX;

public class BirthdayClickListener extends AccountDetailActivity.GuardedClickListener {
    private final AccountDetailActivity activity;
    private final String birthday;

    public BirthdayClickListener(AccountDetailActivity accountDetailActivity, String birthday) {
        // The qualified super call binds the inner guard to this activity, so clicks are blocked
        // while its automatic birthday dialog is pending.
        accountDetailActivity.super();
        activity = accountDetailActivity;
        this.birthday = birthday;
    }

    @Override
    public void onGuardedClick(View view) {
        LogX.i("AccountDetailActivity", "birthday clicked.", true);
        activity.showBirthdayDialog(birthday);
    }
}
