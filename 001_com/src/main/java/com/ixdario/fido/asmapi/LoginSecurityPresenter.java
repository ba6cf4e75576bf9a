/*
 * Drives one account step through its AccountStepsUseCase base, passing 3 to it and keeping its
 * own reference to the view. launchVerifyActivity starts the screen built from the shared
 * accountStepsData. sendVerifyRequest first writes the user's input into that same data, then
 * shows progress and sends the two-factor request, so the data is in place before the request
 * runs.
 */
package com.ixdario.fido.asmapi;

import android.content.Intent;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;

/**
 * presenter
 *
 */
public class LoginSecurityPresenter extends AccountStepsUseCase {
    public final BaseTask baseTask;

    /**
     * 构造函数
     *
     * @param hnAccount        当前帐号
     * @param accountStepsData 承载数据类
     * @param useCaseHandler   用例处理
     * @param baseTask         view
     */
    public LoginSecurityPresenter(HnAccount hnAccount, AccountStepsData accountStepsData,
        UseCaseHandler useCaseHandler, BaseTask baseTask) {
        super(hnAccount, accountStepsData, useCaseHandler, baseTask, 3);
        this.baseTask = baseTask;
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
    }

    /**
     * 跳转到手机或邮箱输入界面
     */
    public void launchVerifyActivity() {
        Intent intent;
            // The intent always comes from createSetEmailIntentFromData, and it is started with
            // request code 10009, which the result handling has to match.
            intent = AccountIntents.createSetEmailIntentFromData(accountStepsData);
            baseTask.startActivityInView(10009,
                intent);
    }

    /**
     * 发送校验请求，停留页面等待校验结果
     *
     * @param result 用户输入结果
     */
    public void sendVerifyRequest(String result) {
        // The input is stored before the progress dialog and the request, and "5" is passed both
        // here and to sendSetTwoFactorAuth.
        accountStepsData.setDeviceInfo(result, "5", "");
        baseTask.showProgressDialog();
        sendSetTwoFactorAuth("5");
    }
}
