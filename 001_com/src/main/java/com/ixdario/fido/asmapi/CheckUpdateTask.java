package com.ixdario.fido.asmapi;

/**
 * Sets the refresh state 8 on updater, starts the update check, then resumes.
 */
public class CheckUpdateTask extends AsyncTask2 {
    public CheckAccountView updater;

    public CheckUpdateTask(CheckAccountView view) {
        super("CheckUpdateTask");
        this.updater = view;
    }

    @Override
    public void execute() {
        this.updater.updateRefreshState(8);
        this.updater.finishLoading();
        // resume is called as soon as finishLoading returns.
        resume(0);
    }
}
