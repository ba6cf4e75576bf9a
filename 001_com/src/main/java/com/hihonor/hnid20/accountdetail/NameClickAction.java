/*
 * Handles a tap on the name row by sending a click report and then opening a
 * FirstNameDialogFragment with the single stored name.
 */
package com.hihonor.hnid20.accountdetail;

import android.view.View;

import com.hihonor.hnid.common.util.log.LogX;

/**
 * name click action
 */
public class NameClickAction extends DetailMoreActivity.ClickAction {
    private static final String TAG = "DetailMoreActivity";

    private static final String TAG_NAME_DLG = "TAG_NAME_DLG";

    private final DetailMoreActivity activity;
    private final String name;

    public NameClickAction(DetailMoreActivity mDetailMoreActivity, String name) {
        mDetailMoreActivity.super();
        activity = mDetailMoreActivity;
        this.name = name;
    }

    @Override
    public void handleClick(View v) {
        LogX.i(TAG, "showName: name clicked.", true);
        activity.startReport("HNID_CLICK_PERSIONAL_INFO_MORE_NAME");
        // The second argument is empty and the flag is 0, whereas OverseaNameClickAction passes a
        // last name and 1 under the same dialog tag.
        FirstNameDialogFragment.newInstance(name, "", 0)
                .show(activity.getFragmentManager(), TAG_NAME_DLG);
    }

}
