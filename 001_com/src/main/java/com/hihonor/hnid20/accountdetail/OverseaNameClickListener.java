/*
 * Holds both name parts as they were when updateFullName set this listener, so the dialog opens
 * pre-filled with the values that were shown at that time. A click passes the double-click and
 * guide checks first, then reports under the same event as the China name row.
 */
package com.hihonor.hnid20.accountdetail;

import android.view.View;

import com.hihonor.hnid.common.util.log.LogX;

/**
 * Overseas name row: mode 1 with both name parts. It shares the name dialog tag, so showNameError
 * and setTitleRes(1010) apply.
 */
public class OverseaNameClickListener extends DetailMoreActivity.SafeClickListener {
    private final DetailMoreActivity activity;

    private final String firstName;

    private final String lastName;

    public OverseaNameClickListener(DetailMoreActivity activity, String firstName,
                                    String lastName) {
        // Binds the inner SafeClickListener to this activity, which its guard checks need.
        activity.super();
        this.activity = activity;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    @Override
    public void onValidClick(View v) {
        LogX.i("DetailMoreActivity", "showNameOverSea : name clicked.", true);
        activity.startReport("HNID_CLICK_PERSIONAL_INFO_MORE_NAME");
        FirstNameDialogFragment.newInstance(this.firstName, this.lastName,
                1)
                .show(activity.getFragmentManager(), "TAG_NAME_DLG");
    }
}
