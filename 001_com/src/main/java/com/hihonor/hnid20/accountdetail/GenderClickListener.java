/*
 * Opens the gender dialog for the gender row after GuardedClickListener passes the click. The
 * dialog is prefilled with the gender code captured at construction, and the click is reported.
 */
package com.hihonor.hnid20.accountdetail;

import android.app.DialogFragment;
import android.view.View;

import com.hihonor.hnid.common.util.log.LogX;

public class GenderClickListener extends AccountDetailActivity.GuardedClickListener {
    private final AccountDetailActivity activity;
    private final String gender;

    public GenderClickListener(AccountDetailActivity accountDetailActivity, String gender) {
        accountDetailActivity.super();
        this.activity = accountDetailActivity;
        this.gender = gender;
    }
    
    @Override
    public void onGuardedClick(View view) {
        LogX.i("AccountDetailActivity", "gender clicked", true);
        DialogFragment dlg = GenderDialogFragment.newInstance(gender);
        // This tag must equal AccountDetailActivity.TAG_GENDER_DLG so that setTitleRes can find
        // and dismiss the dialog.
        dlg.show(activity.getFragmentManager(), "TAG_GENDER_DLG");

        activity.startReport("HNID_CLICK_PERSIONAL_INFO_MORE_GENDER");
    }
}
