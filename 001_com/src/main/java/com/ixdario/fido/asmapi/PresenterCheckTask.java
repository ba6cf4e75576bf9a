package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * The account center's start step that prompts once for what the account lacks: the real-name authentication,
 * else the emergency contacts. The step waits until the prompt is answered; with nothing to ask it goes on.
 */
public class PresenterCheckTask extends AsyncTask2 {
    private static final String TAG = "ShowEmergencyContactDialogTask";

    private final CheckAccountView presenter;

    public UseCaseHandler useCaseHandler;

    public PresenterCheckTask(CheckAccountView presenter, UseCaseHandler useCaseHandler) {
        super(TAG);
        this.presenter = presenter;
        this.useCaseHandler = useCaseHandler;
    }

    @Override
    public void execute() {
        if (!presenter.needsAuthPrompt()) {
            LogX.i(TAG, "no prompt needed", true);
            resume(0);
            return;
        }
        if (presenter.needRealNameAuth()) {
            presenter.onRealNameSelected();
        } else {
            presenter.onEmergencyContactSelected();
        }
    }
}
