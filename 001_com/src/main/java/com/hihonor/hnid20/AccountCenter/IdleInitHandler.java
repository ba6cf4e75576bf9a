/*
 * Defers several initialisation calls until the message queue goes idle, starting with the
 * public-key task.
 */
package com.hihonor.hnid20.AccountCenter;

import android.os.MessageQueue;

import com.ixdario.fido.asmapi.ce0;
import com.ixdario.fido.asmapi.ez0;
import com.ixdario.fido.asmapi.vt0;
import com.ixdario.fido.asmapi.wt0;

/**
 * 空闲时初始化处理器
 */
public class IdleInitHandler implements MessageQueue.IdleHandler {
    private final CenterActivity centerActivity;

    public IdleInitHandler(CenterActivity activity) {
        this.centerActivity = activity;
    }

    @Override
    public boolean queueIdle() {
        CenterActivity.initPublicKeyTask(centerActivity);
        ce0.d(centerActivity).n();
        wt0.e(centerActivity).h();
        vt0.d().a();
        ez0.a(centerActivity);
        // Returning false removes the handler after its first run, so the calls happen once per
        // registration.
        return false;
    }
}
