package com.ixdario.fido.asmapi;

/**
 * Hides the loading state on updater, starts the update check, then resumes.
 */
public class CheckUpdateTask extends AsyncTask2 {
    public CheckAccountView updater;

    public CheckUpdateTask(CheckAccountView view) {
        super("CheckUpdateTask");
        this.updater = view;
    }

    @Override
    public void doTask() {
        this.updater.setLoadingVisibility(8);
        this.updater.startCheckUpdate();
        // resume is called as soon as startCheckUpdate returns.
        resume(0);
    }
}
