package com.ixdario.fido.asmapi;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.hihonor.iap.core.ui.inside.fragment.CashierPayFragment;
import com.hihonor.iap.core.ui.inside.viewmodel.CashierPayViewModel;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

/**
 * The full cashier page's wait for a payment in progress (the half page's is CashierPayHandler):
 * message 30000 checks every 3000 ms, arg1 counting the time waited, and resets the paying state
 * once no poll runs any more or 30000 ms have passed.
 */
public final class PayResultPollingHandler extends Handler {

    public final CashierPayFragment fragment;

    public PayResultPollingHandler(CashierPayFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);
        if (msg.what != 30000) {
            return;
        }
        CashierPayViewModel model = fragment.viewModel;
        if (model == null || !model.isCouponSwitchOn) {
            return;
        }
        int time = msg.arg1;
        IapLogUtils.printlnDebug("CashierPayFragment", "checkDisDlg-Waiting=true, time: " + time);
        if (model.isPollingStopped() || time >= 30000) {
            fragment.resetPayState();
        } else {
            removeMessages(30000);
            Message next = obtainMessage();
            next.what = 30000;
            next.arg1 = time + 3000;
            sendMessageDelayed(next, 3000L);
        }
    }
}
