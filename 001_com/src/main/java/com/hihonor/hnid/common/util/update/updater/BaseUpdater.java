/*
 * Forms a chain of update sources: update() calls the shared callback's onFail when isInstall() is
 * false, and otherwise passes the activity and that callback to the subclass's handleUpdate.
 * onFail starts the updater set through setNextUpdater, so each link runs only after the one
 * before it reports failure; onSuccess does nothing, which ends the chain.
 */
package com.hihonor.hnid.common.util.update.updater;

import android.app.Activity;

import com.hihonor.hnid.common.util.log.LogX;

public abstract class BaseUpdater {
    private static final String TAG = "BaseUpdater";

    private BaseUpdater mNextUpdater;

    private CallBack mCallBack = new CallBack() {
        @Override
        public void onSuccess() {

        }

        @Override
        public void onFail(Activity activity) {
            LogX.i(TAG, "onFail mNextUpdater:" + mNextUpdater, true);
            if (activity == null) {
                LogX.i(TAG, "onFail: activity is null", true);
                return;
            }

            // With no next updater this link is the tail, and failure ends there.
            if (mNextUpdater != null) {
                mNextUpdater.update(activity);
            }
        }
    };

    public interface CallBack {
        void onSuccess();

        void onFail(Activity activity);
    }

    public abstract void handleUpdate(Activity activity, CallBack callBack);

    public abstract boolean isInstall();

    public void setNextUpdater(BaseUpdater baseUpdater) {
        mNextUpdater = baseUpdater;
    }

    public void update(Activity activity) {
        if (activity == null) {
            LogX.i(TAG, "activity is null", true);
            return;
        }

        if (!isInstall()) {
            mCallBack.onFail(activity);
        } else {
            handleUpdate(activity, mCallBack);
        }
    }
}
