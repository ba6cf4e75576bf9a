/*
 * Update source that runs the app's own version check. handleUpdate makes sure
 * UpdateUtil.checkUpdate starts on the main thread, posting to the main looper when called from
 * another thread, and an AppCheckVersionHandler bound to that activity and callback receives the
 * result. A failed check clears the version info in UpdateDownloadManager and calls onFail. A
 * successful check stores the version info, then either handles an up-to-date local version or
 * deletes the old update package on a thread pool before dealCheckSuccess runs. isInstall requires
 * the package named there to be ENABLED.
 */
package com.hihonor.hnid.common.util.update.updater;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.ixdario.fido.asmapi.CallbackDefaults;
import com.hihonor.hnid.common.update.tools.PackageManagerHelper;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.util.update.CheckUpdateVersionTools;
import com.hihonor.hnid.common.util.update.CheckVersionHandler;
import com.hihonor.hnid.common.util.update.DeleteUpdateApkCase;
import com.hihonor.hnid.common.util.update.NewVersionInfo;
import com.hihonor.hnid.common.util.update.UpdateDownloadManager;
import com.hihonor.hnid.common.util.update.UpdateUtil;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public class WAppMarketUpdate extends BaseUpdater {

    private static final String TAG = "WAppMarketUpdate";

    private Context mContext;

    private CheckUpdateVersionTools mCheckUpdateVersionTools;

    // init on CALLBACK
    private boolean mIsForceUpdate;

    public WAppMarketUpdate(Context context, CheckUpdateVersionTools checkUpdateVersionTools) {
        mCheckUpdateVersionTools = checkUpdateVersionTools;
        mContext = context;
    }

    @Override
    public void handleUpdate(final Activity activity, final CallBack callBack) {
        // Computed before the null check, so the log line always shows which thread called.
        final boolean isMainThread = Looper.getMainLooper() == Looper.myLooper();
        LogX.i(TAG, "wAppMarketUpdate isMainThread:" + isMainThread, true);
        if (activity == null) {
            LogX.i(TAG, "activity is null", true);
            return;
        }
        if (isMainThread) {
            AppCheckVersionHandler checkVersionHandler = new AppCheckVersionHandler(activity, callBack);
            // Each call builds a new handler, so results reach the activity and callback of that
            // call.
            UpdateUtil.checkUpdate(mContext, checkVersionHandler);
        } else {
            // Off the main thread, the same two steps are posted to the main looper, so
            // checkUpdate always starts there; the post returns at once and the check runs later.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    // The body sits between the pre and post hooks of NBSRunnableInstrumentation.
                    NBSRunnableInstrumentation.preRunMethod(this);
                    AppCheckVersionHandler checkVersionHandler = new AppCheckVersionHandler(activity, callBack);
                    UpdateUtil.checkUpdate(mContext, checkVersionHandler);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }
    }

    /**
     * Receives the result of one version check and keeps the activity and chain callback of the
     * call that started it.
     */
    public class AppCheckVersionHandler extends CheckVersionHandler {
        private Activity mActivity;

        private BaseUpdater.CallBack mCallBack;

        public AppCheckVersionHandler(Activity activity, CallBack callBack) {
            mActivity = activity;
            mCallBack = callBack;
        }

        @Override
        public void handleCheckFailed(int errorCode, NewVersionInfo versionInfo) {
            LogX.i(TAG, "handleCheckFailed", true);
            // The stored version info is cleared before the activity check, so it is gone even
            // when the chain does not move on.
            UpdateDownloadManager.getInstance().clearVersionInfo();
            if (mActivity == null) {
                LogX.i(TAG, "handleCheckFailed activity is null", true);
                return;
            }

            // Any failure, whatever its error code, moves to the next updater.
            mCallBack.onFail(mActivity);
        }

        @Override
        public void handleCheckSuccess(NewVersionInfo versionInfo) {
            //AppMarket check success, release mark
            mCheckUpdateVersionTools.releaseCheck();
            // The info is stored even when it is null, before the null check below.
            UpdateDownloadManager.getInstance().setVersionInfo(versionInfo);
            if (versionInfo == null) {
                LogX.w(TAG, "versionInfo is null", true);
                // A null info sends message 2 and neither reports success nor calls the chain
                // callback.
                mCheckUpdateVersionTools.sendVersionCheckMessage(2);
                return;
            }
            // The last check time is saved only when getIsHandlerUpdate() is false.
            if (!mCheckUpdateVersionTools.getIsHandlerUpdate()) {
                mCheckUpdateVersionTools.saveLastCheckUpdateTime();
            }
            // Example: remote 120 against local 120 takes the up-to-date branch; against local 118
            // it goes on to delete the old package.
            final int versionCode = versionInfo.getVersionCode();
            int localVersion = mCheckUpdateVersionTools.getVersionCode(mContext);
            // local version is already up to date
            if (localVersion >= versionCode) {
                // Up to date: update type 2 and needed code 0 are saved, the newest-version toast
                // shows only when getIsHandlerUpdate() and getIsFromSetting() are both true, and
                // message 3 is sent.
                mCheckUpdateVersionTools.saveNeedVersionUpdateType(2);
                mCheckUpdateVersionTools.saveNeedVersionCode(0);
                if (mCheckUpdateVersionTools.getIsHandlerUpdate() && mCheckUpdateVersionTools.getIsFromSetting()) {
                    // only show newest version from setting
                    mCheckUpdateVersionTools.showNewestToast();
                }
                mCheckUpdateVersionTools.sendVersionCheckMessage(3);
                LogX.i(TAG, "already is newest version", true);
                return;
            }
            // Kept in a field for this instance; the delete callback reads this check's own copy.
            mIsForceUpdate = versionInfo.isForceUpdate();
            final boolean isForceUpdate = mIsForceUpdate;
            // delete the old update apk before handling the new version
            new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).
                    execute(new DeleteUpdateApkCase(), new DeleteUpdateApkCase.RequestValues(versionInfo),
                            new UseCase.UseCaseCallback() {
                                @Override
                                public void onProcess(Bundle bundle) {
                                    // Progress bundles are handed to
                                    // CallbackDefaults.dispatchResult together with this callback.
                                    CallbackDefaults.dispatchResult(this, bundle);
                                }

                                @Override
                                public void onError(Bundle bundle) {
                                    LogX.i(TAG, "onError", true);
                                    // A failed delete sends message 5 and stops here;
                                    // dealCheckSuccess is not called.
                                    mCheckUpdateVersionTools.sendVersionCheckMessage(5);
                                }

                                @Override
                                public void onSuccess(Bundle responseValue) {
                                    LogX.i(TAG, "onSuccess", true);
                                    // Only a successful delete sends 4 and continues with this
                                    // check's force flag and version code.
                                    mCheckUpdateVersionTools.sendVersionCheckMessage(4);
                                    mCheckUpdateVersionTools.dealCheckSuccess(isForceUpdate, versionCode);
                                }
                            });
        }
    }

    @Override
    public boolean isInstall() {
        // Only the ENABLED state counts as installed; any other state, or a null context, makes
        // update() go straight to onFail.
        if (mContext == null) {
            LogX.i(TAG, "isInstall false", true);
            return false;
        }
        PackageManagerHelper packageManagerHelper = new PackageManagerHelper(mContext);
        PackageManagerHelper.PackageStates appMarketPackageState
                = packageManagerHelper.getPackageStates("com.huawei.appmarket");
        return PackageManagerHelper.PackageStates.ENABLED == appMarketPackageState;
    }
}
