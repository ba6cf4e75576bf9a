/*
 * Drives the set-phone-number screen. init picks the header the view shows from the account-center
 * flag and mOpType, and goNextBut routes the entered number by mOpType either to the add-phone
 * path (store the new account, then setPhoneEmail) or to checkAuthCodeRegister. State is shared
 * with the parent presenter through the inherited fields mUserName, mSiteId, mOpType and
 * mAccountStepsData. init calls super.init before it reads any of them.
 */
package com.huawei.hwid20.accountsteps;

import android.content.Intent;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.huawei.hwid20.GetAccountEditIntent;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;

public class SetPhoneNumberPresenter extends SetPhoneNumberContract.Presenter {

    private static final String TAG = "SetPhoneNumberPresenter";
    private final SetPhoneNumberContract.View mCurrentView;

    public SetPhoneNumberPresenter(HnAccount account, AccountStepsData accountStepsData,
                                   UseCaseHandler useCaseHandler,
                                   SetPhoneNumberContract.View currentView) {
        super(account, accountStepsData, useCaseHandler, currentView, 3);

        // The user name and site ID are read from the given account, so a null account throws
        // NullPointerException here.
        mUserName = account.getAccountName();
        mSiteId = account.getSiteIdByAccount();
        mCurrentView = currentView;
    }

    @Override
    public void init(Intent intent) {
        super.init(intent);
        // The account-center flag takes priority over mOpType: when it is 1, the add-phone view is
        // shown whatever the op type.
        int fromAccountCenter = mAccountStepsData.getFromAccountCenter();
        if (fromAccountCenter == 1) {
            mCurrentView.showCenterAddPhoneView();
        } else if (3 == mOpType || 4 == mOpType) {
            // Op types 3 and 4 pass false for both showTitle flags. Every other type passes true,
            // and the second flag is true only for types 1 and 2 (see needShowSafeEmail).
            mCurrentView.showTitle(false, false);
        } else {
            mCurrentView.showTitle(true, needShowSafeEmail());
        }
    }

    @Override
    public void goReplaceBut(String accountName) {
        // The converted number is stored as the new account, but getAuthCode receives the raw
        // accountName.
        String phoneNum = BaseUtil.getChinaPhoneNum(accountName);
        mAccountStepsData.setNewAccount(phoneNum, "6", "");
        getAuthCode(accountName, "6", null);
    }

    @Override
    public void goNextBut(String phoneNum, String pwd, String verifToken) {

        // The number is converted once, up front. The safe-phone path stores the raw phoneNum but
        // sends the converted one to setPhoneEmail, while the register path passes both forms.
        String account = BaseUtil.getChinaPhoneNum(phoneNum);
        switch (mOpType) {
            case 1:
            case 2:
            case 6:
            case 7:
            case 11:
                dealAddSafePhone(account, pwd, phoneNum);
                break;
            case 3:
            case 4:
            case 15:
                dealCheckAuthCodeRegister(account, phoneNum, pwd, verifToken);
                break;
            // Any op type not listed above makes the button do nothing.
            default:
                break;
        }
    }

    /**
     * Uses type "2" and expects an already converted account, unlike dealAddSafePhone, which uses
     * "6".
     */
    public void dealAddPhone(String account, String pwd) {
        mAccountStepsData.setNewAccount(account, "2", pwd);
        setPhoneEmail(account, "2");
    }

    private void dealCheckAuthCodeRegister(String account, String phoneNum, String pwd, String verifyToken) {
        checkAuthCodeRegister(account, phoneNum, pwd, verifyToken);
    }

    private void dealAddSafePhone(String account, String pwd, String phoneNum) {
        mAccountStepsData.setNewAccount(phoneNum, "6", pwd);
        setPhoneEmail(account, "6");
    }

    @Override
    public void goSetEmailAddrView() {
        LogX.i(TAG, "goSetEmailAddrView ==", true);

        // Without steps data no intent can be built, so the call is skipped without notice.
        if (mAccountStepsData != null) {
            Intent intent = GetAccountEditIntent.getsetEmailAddrIntent(mAccountStepsData);
            // The activity result for this screen comes back under request code 10009.
            mCurrentView.startActivityInView(10009, intent);
        }
    }

    public boolean needShowSafeEmail() {
        return 1 == mOpType || 2 == mOpType;
    }
}
