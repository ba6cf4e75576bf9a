/*
 * Click handler for the signature row. After SafeClickListener's guards pass, it opens the
 * signature dialog under the tag that showSignatureError and setTitleRes(1005) look up, then
 * reports the click. The signature it holds is the already processed text from showSignature.
 */
package com.hihonor.hnid20.accountdetail;

import android.view.View;

import com.hihonor.hnid.common.util.log.LogX;

public class SignatureClickListener extends DetailMoreActivity.SafeClickListener {
    private final DetailMoreActivity activity;

    private final String signature;

    public SignatureClickListener(DetailMoreActivity activity, String signature) {
        // Required to bind the inner SafeClickListener to this activity.
        activity.super();
        this.activity = activity;
        this.signature = signature;
    }

    @Override
    public void onValidClick(View v) {
        LogX.i("DetailMoreActivity", "signature clicked", true);
        SignatureDialogFragment.newInstance(signature)
                .show(activity.getFragmentManager(), "TAG_SIGNATURE_DLG");
        activity.startReport("HNID_CLICK_PERSIONAL_INFO_MORE_WHAT_IS_UP");
    }
}
