package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.util.log.LogX;

/**
 * The account center's start step for an updated agreement: once the login answer asked for it (proceed), the
 * agreement update is shown and the step waits until its result finishes it; otherwise it goes on at once.
 */
public class RefreshTask extends AsyncTask2 {
    private static final String TAG = "ShowUpdateAgreement";

    private final CheckAccountView presenter;

    private volatile boolean needUpdateAgreement = false;

    public RefreshTask(CheckAccountView presenter) {
        super(TAG);
        this.presenter = presenter;
    }

    /**
     * The agreement has to be updated before the center goes on.
     */
    public void proceed() {
        LogX.i(TAG, "setNeedUpdateAgreement", true);
        needUpdateAgreement = true;
    }

    @Override
    public void execute() {
        if (!needUpdateAgreement) {
            resume(0);
            return;
        }
        needUpdateAgreement = false;
        LogX.i(TAG, "startUpdateAgreement", true);
        presenter.startUpdateAgreementFlow();
    }
}
