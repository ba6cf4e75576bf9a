/*
 * Keeps a 3000 ms check running on message 30000 while the fragment's coupon switch is on. arg1
 * carries elapsed milliseconds, and the handler calls resetPayingState once polling has stopped or
 * 30000 ms is reached. Each handleMessage call is bracketed by NBS pre- and post-run calls.
 */
package com.ixdario.fido.asmapi;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.hihonor.iap.core.ui.inside.fragment.half.CashierPayFragment;
import com.hihonor.iap.core.ui.inside.viewmodel.CashierPayViewModel;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public final class CashierPayHandler extends Handler {

    public transient NBSRunnableInspect nbsHandler;

    public final CashierPayFragment fragment;

    public CashierPayHandler(CashierPayFragment fragment, Looper looper) {
        super(looper);
        this.nbsHandler = new NBSRunnableInspect();
        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(@NonNull Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        super.handleMessage(msg);

        if (msg.what == 30000) {
            CashierPayViewModel model = fragment.viewModel;
            if (model == null || !model.isCouponSwitchOn) {
                // The post-run call must also come before this early return, so the pre/post pair
                // stays balanced.
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }

            int time = msg.arg1;
            IapLogUtils.printlnDebug("CashierPayFragment", "checkDisDlg-Waiting=true, time: " + time);
            // A chain that starts with arg1 0 re-posts ten times (0 through 27000) and resets on
            // the message that carries 30000.
            if (fragment.viewModel.isPollingStopped() || time >= 30000) {
                fragment.resetPayingState();
            } else {
                // Clears any pending 30000 message first, so at most one is queued.
                removeMessages(30000);
                Message temp = obtainMessage();
                temp.what = 30000;
                temp.arg1 = time + 3000;
                sendMessageDelayed(temp, 3000L);
            }
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
