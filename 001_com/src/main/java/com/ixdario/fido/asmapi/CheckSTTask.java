/*
 * Runs an agreement check for an account as an async task and reflects the outcome in the login
 * view. execute calls checkSt, which can first reset the view and then waits for the checker's
 * callback. On success, if an update is needed, it saves a fresh agreement state and passes the
 * result to the listener. On failure, it hides the switch, shows an error code and tells the
 * listener whether to go to the account center. Each branch calls resume, with 0 on success and 9
 * on failure.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.sp.PersistentPreferenceDataHelper;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;

/**
 * 检查ST及协议状态的任务
 *
 */
public class CheckSTTask extends AsyncTask2 {
    public CheckAgreementEngine agreementChecker;

    public CheckAccountView listener;

    public AccountView2 loginView;

    /**
     * When true, checkSt first restores the view's initial field and error-code state before
     * starting the check.
     */
    public boolean resetListIndex;

    public String listIndexKey = "LIST_INDEX_ACCOUNT";

    /**
     * 构造方法：
     *
     * @param loginView      login内的View
     * @param listener       一个对外的listener
     * @param account        真正的账号
     * @param resetListIndex 是否重置索引
     */
    public CheckSTTask(AccountView2 loginView, CheckAccountView listener, HnAccount account, boolean resetListIndex) {
        super("CheckSTTask");
        this.listener = listener;
        this.loginView = loginView;
        this.resetListIndex = resetListIndex;
        this.agreementChecker = new CheckAgreementEngine(account);
    }

    @Override
    public void execute() {
        checkSt();
    }

    public final void checkSt() {
        LogX.i("CheckSTTask", "start checkST", true);

        //需要重置时恢复初始显示状态
        if (resetListIndex) {
            loginView.showFieldError(listIndexKey, 0);
            loginView.showErrorCode(1);
        }

        agreementChecker.checkAgreement(new CheckAgreementListener() {

            @Override
            public void onSuccess(Bundle result) {
                LogX.i("CheckSTTask", "checkAgreement onSuccess", true);

                boolean needToUpdateAgreement = result.getBoolean("NEED_UPDATE_AGREEMENT");
                loginView.showFieldError(listIndexKey, 8);
                if (needToUpdateAgreement) {

                    //协议升级后重置协议弹框状态
                    String info = AgreeStateUtil.buildAgreeStateJson("1");
                    Context mContext = ApplicationContext.getInstance().getContext();
                    // The reset agreement state is written under key_agree_info_v1 before the
                    // listener is told about the change.
                    PersistentPreferenceDataHelper.getInstance().saveString2File(mContext, "0",
                            "key_agree_info_v1", info);

                    //协议变更，通知监听者
                    listener.setLoginBundle(result);
                } else {
                    LogX.i("CheckSTTask", "no need to update Agreement", true);
                }
                resume(0);
            }

            @Override
            public void onFail(Bundle result) {
                LogX.i("CheckSTTask", "checkAgreement onError", true);
                boolean isGotoAccountCenter = true;

                loginView.showFieldError(listIndexKey, 8);
                loginView.setSwitchVisible(false);
                loginView.showErrorCode(-1);

                // When relogin is required, isGotoAccountCenterAfterRelogin is set to false in the
                // bundle the listener receives. Otherwise, error code 1007 in requestError clears
                // the local flag, and any other or missing error keeps it true.
                if (AccountErrorHandler.isReloginRequired(result)) {
                    result.putBoolean("isGotoAccountCenterAfterRelogin", false);
                } else {
                    ErrorStatus errorStatus = (ErrorStatus) result.getParcelable("requestError");

                    // 错误码为1007时不跳转账号中心
                    if (errorStatus != null && errorStatus.getErrorCode() == 1007) {
                        isGotoAccountCenter = false;
                    }
                }
                // resume(9) is called before the listener is notified, matching the success path,
                // which resumes last with 0.
                resume(9);
                listener.onServiceTokenCheckFailed(isGotoAccountCenter, result);
            }
        });
    }

}
