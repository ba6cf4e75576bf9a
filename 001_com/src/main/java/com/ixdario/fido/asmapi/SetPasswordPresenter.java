/*
 * Drives a set-password screen. init checks that an account name or account object exists and
 * copies verification extras from the launching intent into a Bundle. When an account object is
 * present, init also fetches user info to pick up a changed account name. onResult sends the
 * password and that Bundle through SetPasswordCase and routes the outcome back to the view:
 * success stores the password, reports an analytics event and exits with RESULT_OK, and failures
 * end in a dialog, a follow-up activity or the view's own handling. init must run before onResult,
 * because the Bundle is created only in init.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.HttpStatusCodeUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.password.setpassword.SetPasswordActivity;
import com.hihonor.hnid20.usecase.GetUserInfo;
import com.hihonor.hnid20.usecase.SetPasswordCase;

/**
 * SetPasswordPresenter
 *
 */
public class SetPasswordPresenter extends HnAccountTask2 {
    private static final String TAG = "SetPasswordPresent";

    /**
     * The screen that every outcome is routed back to.
     */
    public SetPasswordActivity view;

    /**
     * Built for accountName in the constructor; init may later replace its user id.
     */
    public SetPasswordCase setPasswordCase;

    public UseCaseHandler useCaseHandler;

    public String accountName;

    /**
     * Created in init and shared by every onResult call.
     */
    public Bundle bundle;

    /**
     * constructor with 4 parameter
     *
     * @param view view
     * @param accountName accountName
     * @param hnAccount hnAccount
     * @param useCaseHandler useCaseHandler
     */
    public SetPasswordPresenter(SetPasswordActivity view, String accountName, HnAccount hnAccount,
                                UseCaseHandler useCaseHandler) {
        super(hnAccount);
        this.view = view;
        this.accountName = accountName;
        this.useCaseHandler = useCaseHandler;
        // The use case starts with the given accountName as its user id.
        this.setPasswordCase = new SetPasswordCase(accountName);
    }

    /**
     * onResult
     *
     * @param password   password
     * @param isAutoSync is Auto sync
     */
    @Override
    public void onResult(final String password, String isAutoSync) {
        // The progress dialog stays visible until success, or until the final error branch
        // dismisses it.
        view.showProgressDialog();
        // bundle is null until init has created it, so calling onResult earlier throws
        // NullPointerException; repeated calls overwrite this flag in the same Bundle.
        bundle.putString("ifDevLogout", isAutoSync);
        useCaseHandler.execute(setPasswordCase,
                new SetPasswordCase.RequestValues(password, bundle), new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle bundleSuccess) {
                        view.dismissProgressDialog();
                        view.clearAccountData(bundleSuccess);
                        Intent intent = new Intent();
                        // The new password goes back to the caller in the result intent under
                        // "newPassword" and is also kept in ApplicationContext.
                        intent.putExtra("newPassword", password);
                        ApplicationContext.getInstance().setPassword(password);
                        HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_MODIFY_PWD_SUCCESS", "",
                                AnaHelper.getScenceDes(false, "normal"));
                        view.exit(Activity.RESULT_OK, intent);
                    }

                    @Override
                    public void onError(Bundle bundleError) {
                        // Only a bundle flagged isRequestSuccess has its ErrorStatus inspected;
                        // any other non-null bundle shows the failure dialog, and a null bundle
                        // does nothing.
                        if (bundleError != null && bundleError.getBoolean("isRequestSuccess", false)) {
                            ErrorStatus errorStatus = (ErrorStatus) bundleError.getParcelable("requestError");
                            // A missing ErrorStatus, or one for which dealOnFailedNongeneric
                            // returns false, falls back to the failure dialog, so only accepted
                            // statuses reach the code checks below.
                            if (errorStatus == null || !HttpStatusCodeUtil.dealOnFailedNongeneric(errorStatus)) {
                                view.showRequestFailedDialog(bundleError);
                                return;
                            }
                            int errorCode = errorStatus.getErrorCode();
                            // For this code the error reason is parsed into a list of account
                            // info, which is passed with the user id, or null when there is no
                            // account object, to an activity started with request code 4003.
                            if (errorCode == 70008801) {
                                Intent intent = IntentFactory.createIntent(
                                        hnAccount != null ? hnAccount.getUserIdByAccount() : null,
                                        SentInfoParser.parseUserAccountInfoList(errorStatus.getErrorReason()), true);
                                view.startActivityInView(4003, intent);
                            } else if (70008804 == errorCode) {
                                // This code shows the over-time dialog instead of dismissing
                                // progress.
                                view.showOverTimeDialog();
                            } else {
                                // Every other code dismisses progress and leaves the error bundle
                                // to the view.
                                view.dismissProgressDialog();
                                view.handlePasswordResult(bundleError);
                            }
                        } else if (bundleError != null) {
                            view.showRequestFailedDialog(bundleError);
                        }
                    }

                    @Override
                    public void onProcess(Bundle bundleProcess) {
                        // Progress events are forwarded to CallbackDefaults together with this
                        // callback.
                        CallbackDefaults.dispatchResult(this, bundleProcess);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "onActivityResult resume", true);
    }

    @Override
    public void resume() {
        LogX.i(TAG, "SetPasswordPresent resume", true);
    }

    @Override
    public void init(Intent intent) {
        // With neither an account name nor an account object the screen closes with
        // RESULT_CANCELED, and bundle stays null.
        if (TextUtils.isEmpty(accountName) && hnAccount == null) {
            LogX.i(TAG, "intent is null", true);
            view.exit(Activity.RESULT_CANCELED, null);
            return;
        }
        bundle = new Bundle();
        // Integer extras default to 0 when missing, and missing string extras are stored as null.
        int sceneId = intent.getIntExtra("senceID", 0);
        bundle.putInt("senceID", sceneId);
        bundle.putString("verifyAccountTyp", intent.getStringExtra("verifyAccountTyp"));
        bundle.putString("verifyAccount", intent.getStringExtra("verifyAccount"));
        bundle.putString("verfiyCode", intent.getStringExtra("verfiyCode"));
        bundle.putString("riskfreeKey", intent.getStringExtra("riskfreeKey"));
        bundle.putInt("siteId", intent.getIntExtra("siteId", 0));

        // Only an account object allows the user-info lookup; with a name alone, setPasswordCase
        // keeps the constructor's name.
        if (hnAccount != null) {
            GetUserInfo.RequestValues values = new GetUserInfo.RequestValues(
                    hnAccount.getUserIdByAccount(), "11110010001", 3);
            useCaseHandler.execute(new GetUserInfo(), values, new UseCase.UseCaseCallback() {
                @Override
                public void onSuccess(Bundle response) {
                    // A null response leaves the user id unchanged.
                    if (response == null) {
                        return;
                    }
                    HnAccount account = HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext())
                            .getHnAccount();
                    // The name is replaced only when the response flags a change and the in-memory
                    // account has a non-empty name, so onResult calls made after this point use
                    // the new name.
                    if (response.getBoolean("is_account_name_changed") && account != null
                            && !TextUtils.isEmpty(account.getAccountName())) {
                        setPasswordCase.setUserId(account.getAccountName());
                    }
                }

                @Override
                public void onError(Bundle requestValues) {
                    // A failed lookup is only logged, and setPasswordCase keeps its current user
                    // id.
                    LogX.i(TAG, "dealAccountChangedg", true);
                }

                @Override
                public void onProcess(Bundle bundle) {
                    CallbackDefaults.dispatchResult(this, bundle);
                }
            });
        }
    }
}
