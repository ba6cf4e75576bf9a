/*
 * Turns messages on the presenter's looper into countdown updates on its view. What 0 is a
 * self-repeating tick computed from the presenter's lastSendTime. What 99 and 100 show a zero
 * count tagged with that code, and what 1 shows a zero count only when its String payload is
 * non-empty.
 */
package com.hihonor.hnid20.accountregister;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.hihonor.hnid.common.util.log.LogX;

public class PresenterHandler extends Handler {


    final RegisterEmailPresenter presenter;
    public PresenterHandler(RegisterEmailPresenter registerEmailPresenter, Looper looper) {
        super(looper);
        presenter = registerEmailPresenter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 99:
                presenter.view.showCountdown(0L, 99);
                break;
            case 100:
                presenter.view.showCountdown(0L, 100);
                break;
            case 0:
                // Counts down the 60 seconds since the auth code was requested
                long now = System.currentTimeMillis();
                long passed = (now - presenter.lastSendTime) / 1000L;
                // Integer division floors the elapsed seconds. For example, sent at T and now
                // T+12.5 s gives passed 12, so 48 is shown. The tick re-posts itself every 200 ms
                // until the value reaches 0 or less, and resetCountdown on the presenter removes
                // pending ticks.
                long countdownSeconds = 60L - passed;
                presenter.view.showCountdown(countdownSeconds, 0);
                if (countdownSeconds > 0) {
                    presenter.handler.sendEmptyMessageDelayed(0,
                        200);
                }
                break;
            case 1:
                LogX.i(RegisterEmailPresenter.TAG, "MSG_SMS_VERIFYCODE", true);
                String data = (String) msg.obj;
                if (!TextUtils.isEmpty(data)) {
                    presenter.view.showCountdown(0, 0);
                }
                break;
            default:
                break;

        }

        super.handleMessage(msg);
    }
}
