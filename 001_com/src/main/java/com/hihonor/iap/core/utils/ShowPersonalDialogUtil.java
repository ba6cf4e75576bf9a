/*
 * A clickable text span that opens the personalization dialog and stores the boolean choice per
 * user id in key-value storage. It draws itself in the functional blue colour without an
 * underline.
 */
package com.hihonor.iap.core.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixdario.fido.asmapi.MmkvStore;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.uikit.hwresources.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ShowPersonalDialogUtil extends ClickableSpan {

    private static final String TAG = "ShowPersonalDialogUtil";
    private final Context mContext;
    private AlertDialog alertDialog;

    public ShowPersonalDialogUtil(Context context) {
        mContext = context;
    }

    @Override
    public void onClick(@NonNull View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // A tap while the previous dialog is still showing is ignored. The instrumentation exit
        // call is repeated on this path so that enter and exit stay paired.
        if (alertDialog != null && alertDialog.isShowing()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        alertDialog = CashierPersonalDialogUtils.showCashierPersonalDialog(mContext, areMyFriends -> {
            // The key is the user id followed by "personalize", so each user's choice is kept
            // separately.
            MmkvStore.putBoolean(ConfigUtil.getUUid() + "personalize", areMyFriends);
            IapLogUtils.printlnInfo(TAG, "-----confirm status--" + areMyFriends);
        });
        NBSActionInstrumentation.onClickEventExit();
    }


    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(mContext.getResources().getColor(R.color.magic_functional_blue));
        ds.setUnderlineText(false);
    }
}
