/*
 * Keeps one app-wide holder for at most one guardian-password checker and one update-agreement
 * view, creating each on demand and tearing it down on request. Callers may post creation to the
 * main thread, then forward activity results, pause and resume to the live instance. They end with
 * a dismiss call or onDestroy, which destroys the instance and clears the field so the next create
 * call builds a new one. The two instances are managed independently of each other.
 */
package com.hihonor.hnid20.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.ixdario.fido.asmapi.GuardianPwdChecker;
import com.ixdario.fido.asmapi.GuardianPwdVerifyRequest;
import com.ixdario.fido.asmapi.UpdateAgreementViewImpl;
import com.hihonor.hnid.common.account.api.IObserver;
import com.hihonor.hnid.common.context.HnIDContext;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.observer.ForgetPwdNotifier;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.hihonor.secure.android.common.intent.SafeIntent;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

public final class AgreementManager {
    /**
     * Eagerly built single instance, so the two fields below are shared by every caller of
     * getInstance.
     */
    public static final AgreementManager INSTANCE = new AgreementManager();
    /**
     * Null when no checker is live; within this class it is set only by createCheckGuarderPwd and
     * cleared only by dismissCheckGuarderPwd.
     */
    public GuardianPwdChecker checkGuarderPwd;
    public UpdateAgreementViewImpl updateAgreement;

    public static AgreementManager getInstance() {
        return INSTANCE;
    }

    public void postCheckGuarderPwd(final Activity activity, final Intent intent, final GuardianPwdChecker.ResultCallback2 iCheckGuarderPwdView) {
        // Posting to the main looper runs creation on the UI thread even when called from a
        // worker; the activity may finish before the runnable runs, which createCheckGuarderPwd
        // checks.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                createCheckGuarderPwd(activity, intent, iCheckGuarderPwdView);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    public void postUpdateAgreement(final Activity activity, final Intent intent, final HnIDContext mHnIDContext, final UpdateAgreementViewImpl.ExitCallback2 hnIDAgreementView, final int requestLogoutCode) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                // The posted path always passes isSafeCenter as false; callers needing true must
                // call createUpdateAgreement directly.
                createUpdateAgreement(activity, intent, mHnIDContext, hnIDAgreementView, false, requestLogoutCode);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * Does nothing when a checker already exists, so a later call with a different intent or
     * callback is ignored until the current checker is dismissed.
     */
    public final void createCheckGuarderPwd(Activity activity, final Intent intent, GuardianPwdChecker.ResultCallback2 callback) {
        if (activity == null || activity.isFinishing()) {
            LogX.i("HnIDAgreementManger", "mActivity is Finishing or mActivity is null", true);
            // A null or finishing activity cannot host the checker, so any existing one is
            // destroyed and the field cleared.
            dismissCheckGuarderPwd();
            return;
        }

        if (checkGuarderPwd == null) {
            // The checker is built from the intent's extras; without them no checker is created
            // and the call returns.
            if (intent == null || intent.getExtras() == null) {
                LogX.i("HnIDAgreementManger", "bundle is null error", true);
                dismissCheckGuarderPwd();
                return;
            }
            // The host forwards each forget-password observer call to the ForgetPwdNotifier
            // singleton and builds verify requests as GuardianPwdVerifyRequest with the arguments
            // passed through unchanged.
            checkGuarderPwd = new GuardianPwdChecker(activity, new SafeIntent(intent), callback, new GuardianPwdChecker.PwdDialogHost() {
                @Override
                public HttpRequest buildVerifyRequest(Context context, String userId, String tokenType, String password, String kType, int authType, int siteId, String extraParam, String requestTokenType) {
                    return new GuardianPwdVerifyRequest(context, userId, tokenType, password, kType, authType, siteId, extraParam, requestTokenType);
                }

                @Override
                public boolean getRefreshPwdDialog(IObserver iObserver) {
                    return ForgetPwdNotifier.getInstance().getRefreshPwdDialog(iObserver);
                }

                @Override
                public void notifyDataChanged(int i) {
                    ForgetPwdNotifier.getInstance().notifyDataChanged(i);
                }

                @Override
                public void registerObserver(IObserver iObserver) {
                    ForgetPwdNotifier.getInstance().registerObserver(iObserver);
                }

                @Override
                public void setRefreshPwdDialog(IObserver iObserver, boolean refresh) {
                    ForgetPwdNotifier.getInstance().setRefreshPwdDialog(iObserver, refresh);
                }

                @Override
                public void unRegisterObserver(IObserver iObserver) {
                    ForgetPwdNotifier.getInstance().unRegisterObserver(iObserver);
                }
            });
        }
    }

    /**
     * Follows the same rules as createCheckGuarderPwd: an existing view is kept as is, and a null
     * or finishing activity destroys it.
     */
    public final void createUpdateAgreement(Activity activity, final Intent intent, HnIDContext mHnIDContext, UpdateAgreementViewImpl.ExitCallback2 view, boolean isSafeCenter, int requestLogoutCode) {
        LogX.i("HnIDAgreementManger", "showUpdateAgreementDialog", true);
        if (activity == null || activity.isFinishing()) {
            LogX.i("HnIDAgreementManger", "mActivity is Finishing or mActivity is null", true);
            dismissUpdateAgreement();
            return;
        }

        if (updateAgreement == null) {
            LogX.i("HnIDAgreementManger", "showUpdateAgreementDialog init", true);
            if (intent == null || intent.getExtras() == null) {
                LogX.i("HnIDAgreementManger", "bundle is null error", true);
                // Each failed precondition is reported to analytics under the same event id, with
                // the activity's simple class name joined to the reason, e.g. a class named X
                // gives "Xoncreate intent empty finish".
                HiAnalyticsUtil.getInstance().report(907114812, 0,
                        activity.getClass().getSimpleName() + "oncreate intent empty finish", "");
                dismissUpdateAgreement();
                return;
            }
            if (mHnIDContext == null) {
                LogX.i("HnIDAgreementManger", "mHnIDContext is null error", true);
                HiAnalyticsUtil.getInstance().report(907114812, 0,
                        activity.getClass().getSimpleName() + "oncreate mHnIDContext empty finish", "");
                dismissUpdateAgreement();
                return;
            }
            updateAgreement = new UpdateAgreementViewImpl(activity, view, new SafeBundle(intent.getExtras()), mHnIDContext, isSafeCenter, requestLogoutCode);
        }
    }

    public void dismissCheckGuarderPwd() {
        if (checkGuarderPwd != null) {
            LogX.i("HnIDAgreementManger", "dismissCheckGuarderPwd", true);
            // onDestroy runs before the field is cleared, and clearing lets createCheckGuarderPwd
            // build a new instance next time; with no checker the method does nothing.
            checkGuarderPwd.onDestroy();
            checkGuarderPwd = null;
        }
    }

    public void dismissUpdateAgreement() {
        if (updateAgreement != null) {
            LogX.i("HnIDAgreementManger", "dismissUpdateAgreement", true);
            updateAgreement.onDestroyView();
            updateAgreement = null;
        }
    }

    /**
     * Returns false when no agreement view is live, otherwise whatever the view returns, so the
     * caller can fall back to its own handling of the result.
     */
    public boolean onAgreementActivityResult(int requestCode, int resultCode, Intent intent) {
        if (updateAgreement == null) {
            return false;
        }
        LogX.i("HnIDAgreementManger", "onAgreementActivityResult", true);
        return updateAgreement.onActivityResult(requestCode, resultCode, intent);
    }

    public boolean onCheckGuarderPwdActivityResult(int requestCode, int resultCode, Intent intent) {
        if (this.checkGuarderPwd != null) {
            LogX.i("HnIDAgreementManger", "onCheckGuarderPwdActivityResult", true);
            return checkGuarderPwd.onActivityResult(requestCode, resultCode, intent);
        }
        return false;
    }

    /**
     * Forwards the host activity's pause to the checker, and the resume method below does the same
     * for resume; both do nothing without a checker.
     */
    public void onCheckGuarderPwdPause() {
        if (checkGuarderPwd != null) {
            LogX.i("HnIDAgreementManger", "onCheckGuarderPwdPause", true);
            checkGuarderPwd.onPause();
        }
    }

    public void onCheckGuarderPwdResume() {
        if (checkGuarderPwd != null) {
            LogX.i("HnIDAgreementManger", "onCheckGuarderPwdResume", true);
            checkGuarderPwd.onResume();
        }
    }

    /**
     * Tears down the agreement view first, then the checker; each step is a no-op when its
     * instance is absent.
     */
    public void onDestroy() {
        LogX.i("HnIDAgreementManger", "onDestroy", true);
        dismissUpdateAgreement();
        dismissCheckGuarderPwd();
    }
}
