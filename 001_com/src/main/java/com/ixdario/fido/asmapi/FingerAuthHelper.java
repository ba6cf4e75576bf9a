package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.BaseActivity;
import com.hihonor.hnid20.usecase.fingerprint.FingerAuthUseCase;

/**
 * Verifies the account's owner by the FIDO fingerprint before an account change: runs
 * FingerAuthUseCase for a scene and hands its answer (the "token" of a passed check) to the callback.
 */
public class FingerAuthHelper {
    private static final String TAG = "FingerAuthHelper";

    private final HnAccount account;

    private final FingerAuthCallback callback;

    public FingerAuthHelper(HnAccount account, FingerAuthCallback callback) {
        this.account = account;
        this.callback = callback;
    }

    /**
     * The prompt is shown over the given screen, so the context must be the activity in front.
     */
    public void startFingerAuth(Context context, int sceneId) {
        LogX.i(TAG, "startFingerAuth sceneId:" + sceneId, true);
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new FingerAuthUseCase(context),
                new FingerAuthUseCase.RequestValues(account, sceneId), callback);
    }

    /**
     * The same check for an account that is not signed in on the device, named by its user name, user id, site
     * and account type (the history's fingerprint entry).
     */
    public void startFingerAuth(Context context, String userName, int sceneId, String userId, int siteId,
            String accountType) {
        LogX.i(TAG, "startFingerAuth without login sceneId:" + sceneId, true);
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new FingerAuthUseCase(context),
                new FingerAuthUseCase.RequestValues(userName, userId, sceneId, siteId, accountType), callback);
    }

    /**
     * The answer of the check. While the prompt is up (process status 1) the caller's progress
     * dialog is hidden; once the fingerprint passed and the answer goes to the server (status 2) it
     * is shown again.
     */
    public abstract static class FingerAuthCallback implements UseCase.UseCaseCallback {
        private final BaseView view;

        private final BaseActivity activity;

        public FingerAuthCallback(BaseView view) {
            this.view = view;
            this.activity = null;
        }

        public FingerAuthCallback(BaseActivity activity) {
            this.view = null;
            this.activity = activity;
        }

        public abstract void fingerAuthSuccess(Bundle bundle);

        public abstract void fingerAuthError(Bundle bundle);

        @Override
        public void onSuccess(Bundle response) {
            fingerAuthSuccess(response);
        }

        @Override
        public void onError(Bundle errorResult) {
            fingerAuthError(errorResult);
        }

        @Override
        public void onProcess(Bundle res) {
            int status = res == null ? 0 : res.getInt("key_fido_process_status");
            if (status == 1) {
                if (view != null) {
                    view.dismissProgressDialog();
                } else if (activity != null) {
                    activity.dismissRequestProgressDialog();
                }
            } else if (status == 2) {
                if (view != null) {
                    view.showProgressDialog();
                } else if (activity != null) {
                    activity.showRequestProgressDialog(null);
                }
            }
        }
    }
}
