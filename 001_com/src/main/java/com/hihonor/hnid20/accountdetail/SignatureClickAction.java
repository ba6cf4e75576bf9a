/*
 * Handles a tap on the signature row. It logs the tap, shows a SignatureDialogFragment seeded with
 * the signature captured at construction, and then sends the click report whose key names the
 * what-is-up item.
 */
package com.hihonor.hnid20.accountdetail;

import android.view.View;

import com.hihonor.hnid.common.util.log.LogX;

/**
 * signature click action
 */
public class SignatureClickAction extends DetailMoreActivity.ClickAction {
    private static final String TAG = "DetailMoreActivity";

    /**
     * The dialog is added to the FragmentManager under this tag, so it can be found by tag later.
     */
    private static final String TAG_SIGNATURE_DLG = "TAG_SIGNATURE_DLG";

    private final DetailMoreActivity activity;
    private final String signature;

    public SignatureClickAction(DetailMoreActivity mDetailMoreActivity, String signature) {
        mDetailMoreActivity.super();
        activity = mDetailMoreActivity;
        this.signature = signature;
    }

    @Override
    public void handleClick(View v) {
        LogX.i(TAG, "signature clicked", true);
        SignatureDialogFragment.newInstance(signature)
                .show(activity.getFragmentManager(), TAG_SIGNATURE_DLG);
        activity.startReport("HNID_CLICK_PERSIONAL_INFO_MORE_WHAT_IS_UP");
    }
}
