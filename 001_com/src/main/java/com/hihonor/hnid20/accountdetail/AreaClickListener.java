/*
 * Handles clicks on the area row after GuardedClickListener lets them through, by asking the
 * activity's presenter to open area selection and reporting the click.
 */
package com.hihonor.hnid20.accountdetail;

import android.view.View;

import com.hihonor.hnid.common.util.log.LogX;

public class AreaClickListener extends AccountDetailActivity.GuardedClickListener {
    private final AccountDetailActivity activity;

    public AreaClickListener(AccountDetailActivity accountDetailActivity) {
        // A qualified super call is required because GuardedClickListener is an inner class of the
        // activity; the listener thus shares that activity's birthdayScene guard.
        accountDetailActivity.super();
        activity = accountDetailActivity;
    }
    
    @Override
    public void onGuardedClick(View view) {
        LogX.i("AccountDetailActivity", "area clicked", true);
        activity.presenter.openChooseArea();
        activity.startReport("HNID_CLICK_PERSIONAL_INFO_MORE_LOCATION");
    }
}
