/*
 * Defines the view and presenter pair for the account detail screen. The View interface lists what
 * a presenter can ask the screen to show: nickname, login id, head image, real-name state, red
 * points and error dialogs. The Presenter base class takes an HnAccount for BasePresenter and
 * declares the actions the view forwards to it. UpdateType holds the codes for the kind of
 * user-info update.
 */
package com.huawei.hwid20.accountdetail;

import android.os.Bundle;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;
import com.huawei.hwid20.BasePresenter;
import com.ixdario.fido.asmapi.BaseView;

public interface AccountDetailContract {
    interface View extends BaseView {
        boolean isSupportChildManager();

        void showNickname(String nickname);

        void showLoginId(boolean bShowRes, String loginId);

        void showHeadImg(String url);

        void showRealName(boolean status);

        void showMore(String status);

        void showErrorDialog(int errorMsgCode);

        void setError(int requestCode, int errorCode);

        void showSetNickNameDialog(String nickName);

        void showMoreRedPoint(boolean showRedPoint);

        void clearAllAuthorizationInfo();

        void showErrorDialogForQuantity(int errorMessageCode, int quantity);

        void showSocailCard();

        void showCommonErrorDialog(String supportCode);

        void showRealNameRedPoint(boolean showRedPoint);

        void showRequestFailedDialog(Bundle bundle);

        void showNetWorkErrorDialog();

        void dismissDlg(int dlgId);
    }

    /**
     * Subclasses must pass the account on to BasePresenter; the abstract actions are
     * package-private, so only callers in this package can invoke them.
     */
    abstract class Presenter extends BasePresenter {

        protected Presenter(HnAccount account) {
            super(account);
        }

        /**
         * type is expected to be one of the UpdateType codes, for example UPDATE_TYPE_LOGIN_ID for
         * a login id change.
         */
        abstract void updateUserInfo(UserInfo userInfo, int type);

        abstract void onRealNameClick();

        abstract void handleMoreTip(String siteCode);

        abstract void onMoreClick();

        abstract void updateLoginId(String loginId);

        abstract void onHeadImgClick();
    }

    /**
     * Codes for the type argument of updateUserInfo, telling apart a nickname change, a unique
     * nickname change and a login id change.
     */
    public interface UpdateType {
        int UPDATE_TYPE_NICKNAME = 1001;
        int UPDATE_TYPE_UNIQUE_NICKNAME = 1002;
        int UPDATE_TYPE_LOGIN_ID = 1009;
    }
}
