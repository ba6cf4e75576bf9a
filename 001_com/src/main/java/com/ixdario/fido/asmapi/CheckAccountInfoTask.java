/*
 * Runs as an asynchronous task that checks the signed-in account and drives the presenter through
 * whatever follow-up it needs. execute starts CheckAccountInfoCase, and flags in its result bundle
 * select a path: the third-party account screen, email verification, automatic phone binding with
 * a SIM-change check, or an offer to bind a phone built from GetAuthCodeSendListUseCase. Paths
 * that show a dialog leave the next step to the presenter; the others, and every use-case error,
 * call resume(0) to hand control back to the base task. updateAccounts replaces the account list
 * and user info read when the bind-phone dialog is built.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.context.HnIDContext;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.SimChangeUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.simchange.utils.SimNotificationUtil;
import com.hihonor.hnid20.usecase.GetAuthCodeSendListUseCase;
import com.hihonor.hnid20.usecase.accountcenter.CheckAccountInfoCase;

import java.util.ArrayList;

public class CheckAccountInfoTask extends AsyncTask2 {

    private static final String TAG = "CheckAccountInfoTask";

    public HnAccount account;

    public UseCaseHandler useCaseHandler;

    public CheckAccountView presenter;

    /**
     * When true, checkBindPhone resumes at once without offering a phone binding.
     */
    public boolean skipBindPhone;

    public UserInfo userInfo;

    /**
     * Read in the auth-code callback; null forces needSupplementInfo to true.
     */
    public ArrayList<UserAccountInfo> userAccounts;

    public CheckAccountInfoTask(CheckAccountView presenter, UseCaseHandler useCaseHandler,
                                HnAccount account, UserInfo userInfo, ArrayList<UserAccountInfo> userAccounts, boolean skipBindPhone) {
        super(TAG);
        this.presenter = presenter;
        this.useCaseHandler = useCaseHandler;
        this.account = account;
        this.userInfo = userInfo;
        this.userAccounts = userAccounts;
        this.skipBindPhone = skipBindPhone;
    }

    @Override
    public void execute() {
        executeGetAccountInfo();
    }

    public void executeGetAccountInfo() {
        LogX.i(TAG, "executeGetAccountInfo", true);
        presenter.updateRefreshState(5);
        useCaseHandler.execute(new CheckAccountInfoCase(),
                new CheckAccountInfoCase.RequestValues(account, userAccounts, userInfo),
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        // The third-party flag is tested first and overrides every other flag in
                        // the bundle.
                        if (bundle.getBoolean("KEY_IS_THIRD_ACCOUNT", false)) {
                            presenter.navigateToThirdAccount();
                        } else {
                            boolean isNeedVerified =
                                    bundle.getBoolean("KEY_IS_NOT_VERIFIED", false);
                            LogX.i(TAG, "CheckAccountInfo isNeedVerified:" + isNeedVerified, true);
                            if (isNeedVerified) {
                                presenter.onEmailChange(account.getAccountName());
                            } else {
                                checkNotNeedVerified(bundle);
                            }
                        }
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        // A failed check shows nothing and resumes, the same way the no-action
                        // paths do.
                        resume(0);
                    }
                });
    }

    /**
     * A null bundle skips the auto-bind branch and checkBindPhone then resumes.
     */
    public final void checkNotNeedVerified(Bundle bundle) {
        LogX.i(TAG, "notNeedVerified start.", true);
        // 处理自动绑定手机的逻辑
        if (bundle != null && bundle.getBoolean("KEY_IS_AUTO_BIND_PHONE", false)) {
            boolean isNeedCheckSim = bundle.getBoolean("KEY_IS_NEEDCHECK_SIM", false);
            // True only when the account-protect flag is false and the auto-open value is exactly
            // 1; with the protect flag true it is false whatever the auto-open value.
            boolean isAutoOpen = !bundle.getBoolean("KEY_ACCOUNT_PROTECT_20", false)
                    && bundle.getInt("KEY_IS_AUTO_OPEN", 0) == 1;
            if (isNeedCheckSim) {
                handleSimChange(isAutoOpen);
            } else {
                if (isAutoOpen) {
                    presenter.setTwoFactorAuth("6");
                }
                resume(0);
            }
        } else {
            checkBindPhone(bundle);
        }
    }

    /**
     * A status of "1" (compared ignoring case) shows the bind-new-phone dialog, cancels the
     * notification, unregisters receivers and saves an empty status for this account; that branch
     * does not resume, unlike the other one.
     */
    public final void handleSimChange(boolean isAutoOpen) {
        Context context = ApplicationContext.getInstance().getContext();
        String simChangeStatus = SimChangeUtil.getAccountStatus(context);
        if ("1".equalsIgnoreCase(simChangeStatus)) {
            presenter.showBindNewPhoneDialog(isAutoOpen);
            BaseUtil.cancelNotification(context, 10015);
            SimNotificationUtil.unregisterReceivers();
            SimChangeUtil.saveAccountStatus(context, account.getAccountName(), "");
        } else {
            if (isAutoOpen) {
                presenter.setTwoFactorAuth("6");
            }
            resume(0);
        }
    }

    public final void checkBindPhone(Bundle bundle) {
        LogX.i(TAG, "notBindPhone start.", true);
        // Any one of a null bundle, skipBindPhone, or binding not allowed skips the dialog.
        if (bundle == null || skipBindPhone || !HnIDContext.getInstance(ApplicationContext.getInstance().getContext()).isAllowBindPhone()) {
            resume(0);
        } else {
            // 强制绑定手机
            if (bundle.getInt("KEY_IS_FORCE_BIND_PHONE", 0) == 1) {
                showOpenAccountProtectDialog(true);
                return;
            }
            // A missing key reads as false, so the dialog is offered.
            boolean hasShowBindDialog = bundle.getBoolean("KEY_HAS_SHOW_BIND_PHONE_DIALOG");
            if (hasShowBindDialog) {
                LogX.i(TAG, "has shown dialog", true);
                resume(0);
            } else {
                showOpenAccountProtectDialog(false);
            }
        }
    }

    public final void showOpenAccountProtectDialog(final boolean isNeedForceBindPhone) {
        LogX.i(TAG, "showOpenAccountProtectDialog start.", true);
        useCaseHandler.execute(new GetAuthCodeSendListUseCase(),
                new GetAuthCodeSendListUseCase.RequestValues(account.getUserIdByAccount(),
                        account.getAccountType(), account.getAccountName(), String.valueOf(9),
                        true),
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        LogX.i(TAG, "GetAuthCodeSendList onSuccess.", true);
                        String frequentlyDev = bundle.getString("frequentlyDev");
                        // Started with no request values or callback and not awaited before the
                        // dialog is shown.
                        useCaseHandler.execute(new RefreshUseCase(), null, null);
                        // 没有账号信息，或邮箱和手机号都未验证时需要补充信息
                        boolean needSupplementInfo = userAccounts == null
                                || !UserAccountInfo.isEmailVerified(userAccounts)
                                && !UserAccountInfo.isPhoneVerified(userAccounts);
                        // frequentlyDev counts only when exactly "1"; a missing value gives false.
                        // This path leaves resuming to the dialog.
                        presenter.showVerifyDialog(isNeedForceBindPhone, "1".equals(frequentlyDev), needSupplementInfo);
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        LogX.i(TAG, "GetAuthCodeSendList onError.", true);
                        resume(0);
                    }
                });
    }

    public void updateAccounts(ArrayList<UserAccountInfo> accounts, UserInfo userInfo) {
        userAccounts = accounts;
        this.userInfo = userInfo;
    }
}
