/*
 * Declares the contract between the more-details account screen and its presenter. The Presenter
 * checks and sends profile edits and handles the birthday tip. The View renders profile fields,
 * dialogs, errors and the birthday red point. The nested constant interfaces hold the numeric
 * codes both sides pass to each other.
 */
package com.huawei.hwid20.accountdetail;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;
import com.huawei.hwid20.BasePresenter;
import com.ixdario.fido.asmapi.BaseView;

public interface DetailMoreContract {

    public static abstract class Presenter extends BasePresenter {
        protected Presenter(HnAccount account) {
            super(account);
        }

        /**
         * inputType chooses the check to run; DetailMorePresenter acts only on InputType.NAME.
         */
        abstract void checkInput(UserInfo userInfo, int inputType, int updateType);

        abstract void handleBirthdayTip(String birthday);

        abstract void onAreaClick();

        abstract void saveBirthdayTipClicked();

        abstract void updateUserInfo(UserInfo userInfo, int updateType);
    }

    public interface View extends BaseView {
        void clearAllAuthorizationInfo();

        void dismissDlg(int updateType);

        void exitApp();

        void hideBirthRedPoint();

        boolean isSupportChildManager();

        void setError(int errorCode, int updateType);

        void showArea(String province, String city);

        void showBirthRedPoint();

        void showBirthday(String birthday, String cloudTime);

        void showGender(String gender);

        void showName(String name);

        void showNameOverSea(String firstName, String lastName);

        void showSignature(String signature);
    }

    public interface InputType {
        public static final int NAME = 2;
    }

    /**
     * Sent with each update so the presenter knows which UserInfo fields to merge and the view
     * knows which dialog to dismiss. BirthdayDialogFragment passes 1006 as a literal.
     */
    public interface UpdateType {
        public static final int UPDATE_TYPE_AREA = 1004;
        public static final int UPDATE_TYPE_BIRTHDAY = 1006;
        public static final int UPDATE_TYPE_GENDER = 1003;
        public static final int UPDATE_TYPE_USER_FIRSTNAME = 1007;
        public static final int UPDATE_TYPE_USER_NAME = 1010;
        public static final int UPDATE_TYPE_USER_SIGNATURE = 1005;
    }
}
