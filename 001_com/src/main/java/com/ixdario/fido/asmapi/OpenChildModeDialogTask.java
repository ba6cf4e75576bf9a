/*
 * Runs one asynchronous task step that asks OpenChildModeCase whether to show the child-mode
 * dialog. The presenter is first told to show error code 7, and then the case is handed to the
 * use-case handler with the stored account and dialog flag. On error the task calls resume(0) on
 * itself. On success it only tells the presenter that data has loaded, and progress bundles go to
 * CallbackDefaults.dispatchResult. The constructor sets every field once, and execute and its
 * callbacks read them.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.usecase.OpenChildModeCase;

public class OpenChildModeDialogTask extends AsyncTask2 {
    public AccountView2 dialogPresenter;

    public UseCaseHandler useCaseHandler;

    public HnAccount account;

    public boolean showDialog;

    public OpenChildModeDialogTask(AccountView2 presenter, UseCaseHandler handler, HnAccount hnAccount,
        boolean isShowDialog) {
        super("ShowOpenChildModeDialogTask");
        dialogPresenter = presenter;
        useCaseHandler = handler;
        account = hnAccount;
        showDialog = isShowDialog;
    }

    @Override
    public void execute() {
        LogX.i("ShowOpenChildModeDialogTask", "Start ShowOpenChildModeDialogTask", true);
        // This runs before the use case is started, so the presenter is updated before any
        // callback can fire.
        dialogPresenter.showErrorCode(7);
        useCaseHandler.execute(new OpenChildModeCase(),
                new OpenChildModeCase.RequestValues(account, showDialog),
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onError(Bundle errorBundle) {
                        LogX.i("ShowOpenChildModeDialogTask",
                                "ShowOpenChildModeDialogTask onError, not need show OpenChildModeDialog", true);
                        // Only the error path resumes the task; onSuccess and onProcess never call
                        // resume.
                        OpenChildModeDialogTask.this.resume(0);
                    }

                    @Override
                    public void onSuccess(Bundle data) {
                        dialogPresenter.showDataLoaded();
                    }

                    @Override
                    public void onProcess(Bundle processBundle) {
                        CallbackDefaults.dispatchResult(this, processBundle);
                    }
                });
    }

}
