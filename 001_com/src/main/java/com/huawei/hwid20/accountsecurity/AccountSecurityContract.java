/*
 * Declares the contract between the account security screen's presenter and its view. The abstract
 * Presenter, built on a HnAccount through BasePresenter, receives the list's item clicks, the
 * login-update result and actions after security detection. The View, a BaseView, is what the
 * presenter calls back to refresh card summaries, badges, switches and enabled states, to open
 * dialogs and to start follow-up screens.
 */
package com.huawei.hwid20.accountsecurity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.huawei.hwid20.BasePresenter;
import com.ixdario.fido.asmapi.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface AccountSecurityContract {
    /**
     * Subclasses must pass the signed-in account up to BasePresenter; each user action on the list
     * reaches the presenter through one of the abstract methods below.
     */
    public static abstract class Presenter extends BasePresenter {
        protected Presenter(HnAccount hwAccount) {
            super(hwAccount);
        }

        public abstract Bundle getAccountBundle();

        public abstract void updateAllItems();

        public abstract void onItemLoginIdClick();

        public abstract void onItemPhoneClick();

        public abstract void onItemEmailClick();

        public abstract void onItemEmergencyContactClick();

        public abstract void getAuthCodeSendList(int sceneId);

        public abstract void actionAfterSecurityDetect(int requestCode);

        public abstract void onItemSecurityCenterClick();

        public abstract void onItemOfflineAuthCodeClick();

        /**
         * Lets the view ask, by a string type key, whether a list item should be dropped; the rule
         * lives entirely in the implementing presenter.
         */
        public abstract boolean needRemoveItem(String type);

        public abstract void onUpdateLoginSuccess(String loginAccount);
    }

    public interface View extends BaseView {
        void startEmergencyContactActivity(Intent intent);

        void startPwdVerify();

        void startPwdVerifyOpenTwoStep();

        void showGuideOpenBioTip(String str);

        void showBindAccountDialog(String showAccount, String userName, String loginAccount);

        void completeAccountDialog();

        void initBindCard();

        void setRequestProgressDialogCancelable(boolean cancelable);

        void removeMoreItem();

        void updateTwoStepVerifySwitch(boolean isOn);

        /**
         * Badge and summary updates address a card by its summary tag string rather than by
         * position; the two updateCardItemSummary overloads differ only in taking a string
         * resource id or literal text.
         */
        void updateCardItemBadge(String summaryTag, boolean isNeedShowBadge);

        void updateCardItemSummary(String summaryTag, int summaryResId);

        void updateCardItemSummary(String summaryTag, String summary);

        void updateLoginIdSummary(UserAccountInfo userAccountInfo);

        void updatePhoneEnable(boolean isEnable);

        void updatePhoneSummary(UserAccountInfo phoneInfo, UserAccountInfo uneffectivePhoneInfo);

        void updateEmailTitle(boolean z);

        void updateEmailEnable(boolean isEnable);

        void updateEmailSummary(UserAccountInfo emailInfo, UserAccountInfo uneffectiveEmailInfo);

        void updateEmergencyContactBadge(boolean isNeedShowBadge);

        void handleGetUserInfoError(Bundle bundle);

        void startSafeAccountActivity(UserInfo userInfo, ArrayList<UserAccountInfo> userAccountInfoList, ArrayList<UserAccountInfo> uneffectiveAcctInfoList);

        void startChangePasswordActivity(UserInfo userInfo, ArrayList<UserAccountInfo> arrayList);

        void startSecurityCenterActivity(int siteId, Bundle bundle);

        void exitApp();

        void goToOfflineAuthCode();

        void showNotSupportPhoneRegTipDialog();

        boolean isCurCountrySupBindPhone();

        void updateSecurityPhoneEmailEnable(boolean isEnable);

        void startUpgrateAccountProtectGuide(ArrayList<UserAccountInfo> arrayList);

        void startBioRecoSwitchActivity(HnAccount hwAccount, Bundle bundle);

        void showOpenSuccessToast();

        void updateSecurityPhoneEmailCard(boolean z, int i);

        void updateThirdAccountImages(List<Drawable> list);

        void twoStepVerifyStatusIsAllModify(boolean z);

        void startOpenAccountProtectGuide(ArrayList<UserAccountInfo> arrayList);

        void deleteThirdFailShowToast();
    }
}
