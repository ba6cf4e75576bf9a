package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * The account center's start step that offers to turn on fingerprint login (the view's refreshView). The step
 * waits until the offer is answered or skipped: every way out of it ends in the presenter's
 * onCancelAddFingerprint, which finishes the current step.
 */
public class ViewCheckTask extends AsyncTask2 {
    private static final String TAG = "ViewCheckTask";

    private final AccountView2 view;

    /**
     * The use case handler that the presenter hands to its start steps; this one does not need it.
     */
    public ViewCheckTask(AccountView2 view, UseCaseHandler useCaseHandler) {
        super(TAG);
        this.view = view;
    }

    @Override
    public void execute() {
        LogX.i(TAG, "offer fingerprint login", true);
        view.refreshView();
    }
}
