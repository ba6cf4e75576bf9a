/*
 * Click handler for the China-layout name row. After SafeClickListener's guards pass, it reports
 * the click and opens the name dialog in mode 0 with the saved name, under the tag that
 * showNameError and setTitleRes look up.
 */
package com.hihonor.hnid20.accountdetail;

import android.view.View;

import com.hihonor.hnid.common.util.log.LogX;

public class NameClickListener extends DetailMoreActivity.SafeClickListener {
    private final DetailMoreActivity activity;

    private final String name;

    public NameClickListener(DetailMoreActivity activity, String name) {
        // SafeClickListener is an inner class of the activity, so this call binds it to that
        // instance.
        activity.super();
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void onValidClick(View v) {
        LogX.i("DetailMoreActivity", "showName: name clicked.", true);
        activity.startReport("HNID_CLICK_PERSIONAL_INFO_MORE_NAME");
        // Mode 0 with an empty last name, because this layout has a single name field.
        FirstNameDialogFragment.newInstance(name, "", 0)
                .show(activity.getFragmentManager(), "TAG_NAME_DLG");
    }
}
