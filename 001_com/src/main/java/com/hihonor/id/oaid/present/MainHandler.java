/*
 * Delivers the presenter's list refresh to the looper it was given. For message code 0, and only
 * while the presenter still has a view, it hides the progress indicator, refreshes the checked
 * keys and hands the view the presenter's current items; other codes just pass through the
 * instrumentation hooks.
 */
package com.hihonor.id.oaid.present;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * Handler that refreshes the OAID view on the main thread once the items are built.
 */
@NBSInstrumented
public class MainHandler extends Handler {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    /**
     * Read through the static accessors on each message, so the view and list used are the ones
     * current at delivery time.
     */
    final OaIdPresenter presenter;

    public MainHandler(OaIdPresenter presenter, Looper mainLooper) {
        super(mainLooper);
        this.presenter = presenter;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Update UI
        if (msg.what == 0 && OaIdPresenter.getView(presenter) != null) {
            OaIdPresenter.getView(presenter).hideProgress();
            OaIdPresenter.getView(presenter).refreshCheckedKeys();
            OaIdPresenter.getView(presenter).updateItems(OaIdPresenter.getCurrentItems(presenter));
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
