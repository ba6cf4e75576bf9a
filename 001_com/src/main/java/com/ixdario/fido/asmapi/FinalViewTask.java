package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.util.log.LogX;

/**
 * The last step of the account center's start tasks: it stops the task machine and tells the view that the
 * tasks are done (status -1).
 */
public class FinalViewTask extends AsyncTask2 {
    private static final String TAG = "FinalViewTask";

    private final AccountView2 view;

    public FinalViewTask(AccountView2 view) {
        super(TAG);
        this.view = view;
    }

    @Override
    public void execute() {
        LogX.i(TAG, "process", true);
        resume(9);
        view.showErrorCode(-1);
    }
}
