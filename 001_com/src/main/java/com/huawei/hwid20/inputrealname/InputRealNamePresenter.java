/*
 * Presenter for a real-name entry screen that keeps the account through its parent class and holds
 * the view it was given. A submit click only drives that view; the init, resume and result
 * callbacks do nothing.
 */
package com.huawei.hwid20.inputrealname;

import android.content.Intent;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.log.LogX;

public class InputRealNamePresenter extends InputRealNameContract.Presenter {
    private static final String TAG = "RealNameInputPresenter";
    private InputRealNameContract.View mView;

    public InputRealNamePresenter(HnAccount account, UseCaseHandler useCaseHandler, InputRealNameContract.View view) {
        super(account);
        this.mView = view;
    }

    public void init(Intent intent) {
    }

    public void resume() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    void onSubmitClick(String realName, String cardType, String cardNumber) {
        executeUpdateIDRealName(realName, cardType, cardNumber);
    }

    /**
     * Works only through the view, first showing the commit progress and then reporting the update
     * event with value 0.
     */
    private void executeUpdateIDRealName(String realName, String cardType, String cardNumber) {
        LogX.i(TAG, "executeUpdateIDRealName", true);
        this.mView.showRealNameCommitProgress();
        this.mView.bIReport("HWID_INPUT_REAL_NAME_DIALOG_UPDATE_REAL_NAME", 0);
    }
}
