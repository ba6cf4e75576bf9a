/*
 * Turns the outcome of a social account request into MessageType bundles for a BundleHandler2.
 * onSuccess and onFail pick a handler by the "request_key_value" int (101 to 104), and handlers
 * pick a message by the "request_key_type" int. Handlers usually re-enable and dismiss the
 * SessionManager2 progress dialog, but leave it open when they chain another SocialUtil request: a
 * free nickname leads to an update, some updates to a fresh user-info fetch. Failures not fully
 * handled reach a generic error message and super.onFail.
 */
package com.ixdario.fido.asmapi;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.ui.common.BaseActivity;

public class UserInfoRequestCallback extends BaseRequestCallback {
    /**
     * Holds "request_key_value", "request_key_type" and, for some requests, "nickname" or
     * "userinfo"; onFail and onSuccess return early when it is null.
     */
    public Bundle requestBundle;

    public Activity activity;

    /**
     * Receives every MessageType bundle and, for request 102 errors 70002015 and 70002016, the raw
     * failure bundle.
     */
    public BundleHandler2 callback;

    public UserInfoRequestCallback(Activity activity, BundleHandler2 callback, Bundle requestBundle) {
        super(activity);
        this.activity = activity;
        this.callback = callback;
        this.requestBundle = requestBundle;
    }
    /**
     * Handles failure of request 103. The dialog is released first; only when isRequestSuccess is
     * true is error.c() mapped: 70005002 to 1001, 70005003 to 1004, 70005005 to 1011, and 70005006
     * to 1006 for type 207 only. True stops onFail; other codes, a null error or a failed request
     * fall through.
     */
    public final boolean handleUpdateUserInfoFail(boolean isRequestSuccess, ErrorStatus error,
                                             Bundle dataBundle) {
        SessionManager2 dialogMgr = SessionManager2.getInstance();
        dialogMgr.setEnabled(true);
        dialogMgr.dismissProgressDialog();
        if (!isRequestSuccess) {
            return false;
        }
        if (error != null) {
            int key = requestBundle.getInt("request_key_type");
            LogX.i("NormalRequestCallback", "->onFail->error.getErrorCode(): " + error.c(), true);
            if (70005002 == error.c()) {
                dataBundle.putInt("MessageType", 1001);
                callback.handleBundle(dataBundle);
                return true;
            } else if (70005003 == error.c()) {
                dataBundle.putInt("MessageType", 1004);
                callback.handleBundle(dataBundle);
                return true;
            } else if (70005005 == error.c()) {
                dataBundle.putInt("MessageType", 1011);
                callback.handleBundle(dataBundle);
                return true;
            } else if (70005006 == error.c()
                    && key == 207) {
                dataBundle.putInt("MessageType", 1006);
                callback.handleBundle(dataBundle);
                return true;
            }
        } else {
            LogX.e("NormalRequestCallback", "CheckNicknameCallBack->onFail->error is null", true);
        }
        return false;
    }

    /**
     * Handles success of request 103. Types 201 to 204 and 208 chain a user-info fetch and return
     * false with the dialog open; 206 and 207 report 1008 and 1009, other types only close the
     * dialog, and 207 also finishes the activity.
     */
    public final boolean handleUpdateUserInfoSuccess(Bundle dataBundle) {
        if (requestBundle == null) {
            return false;
        }
        int key = requestBundle.getInt("request_key_type");
        // Sent before the switch, so type 204 reports 1002 and still falls into the fetch case.
        if (key == 204) {
            dataBundle.putInt("MessageType", 1002);
            callback.handleBundle(dataBundle);
        }
        switch (key) {
            case 201:
            case 202:
            case 203:
            case 204:
            case 208:
                // the dialog stays open until the user info has been fetched again
                SocialUtil.sendGetUserInfoRequest(activity, callback, key,
                        "1000", false);
                return false;
            case 206:
                dataBundle.putInt("MessageType", 1008);
                callback.handleBundle(dataBundle);
                break;
            case 207:
                dataBundle.putInt("MessageType", 1009);
                callback.handleBundle(dataBundle);
                break;
            default:
                break;
        }
        SessionManager2 dialogMgr = SessionManager2.getInstance();
        dialogMgr.setEnabled(true);
        dialogMgr.dismissProgressDialog();
        if (key == 207) {
            activity.finish();
        }
        return true;
    }

    /**
     * Handles failure of request 101. It does nothing when isRequestSuccess is false; otherwise it
     * releases the dialog and reports 1004 only for error.c() 70005003, returning true to stop
     * onFail.
     */
    public final boolean handleCheckNicknameFail(boolean isRequestSuccess, ErrorStatus error,
                                            Bundle dataBundle) {
        if (!isRequestSuccess) {
            return false;
        }
        SessionManager2 dialogMgr = SessionManager2.getInstance();
        dialogMgr.setEnabled(true);
        dialogMgr.dismissProgressDialog();
        if (null != error) {
            LogX.i("NormalRequestCallback", "217onFail->ErrorCode(): " + error.c(), true);
            if (error.c() == 70005003) {
                dataBundle.putInt("MessageType", 1004);
                callback.handleBundle(dataBundle);
                return true;
            }
        } else {
            LogX.e("NormalRequestCallback", "CheckNicknameCallBack->onFail->error is null", true);
        }
        return false;
    }

    /**
     * Handles failure of request 102 with inverted meaning: false tells onFail to stop. A null
     * error releases the dialog and calls super.onFail here. When isRequestSuccess is true, a
     * first account of the account type must exist or onFail stops; 70002015 and 70002016 forward
     * the raw bundle, -1 swaps in a 4098 network error, other codes only re-enable.
     */
    public final boolean handleTgcFail(boolean isRequestSuccess, ErrorStatus error, Bundle dataBundle) {
        SessionManager2 dialogMgr = SessionManager2.getInstance();
        if (null == error) {
            dialogMgr.setEnabled(true);
            dialogMgr.dismissProgressDialog();
            super.onFail(dataBundle);
            return false;
        }
        if (isRequestSuccess) {
            Account account;
            AccountManager accountManager = AccountManager.get(activity);
            Account[] honorAccounts = accountManager.getAccountsByType(
                    HnAccountConstants.HONOR_ACCOUNT_TYPE);
            if (honorAccounts != null && honorAccounts.length > 0) {
                account = honorAccounts[0];
            } else {
                return false;
            }
            if (account == null) {
                return false;
            }
            if ((70002015 == error.c()) || (
                    70002016 == error.c())) {
                dialogMgr.dismissProgressDialog();
                callback.handleBundle(dataBundle);
            } else if (-1 == error.c()) {
                dialogMgr.setEnabled(true);
                // These edits reach super.onFail through dataBundle, but onFail already read
                // isRequestSuccess as true, so its generic 1006 message is skipped.
                dataBundle.putBoolean("isRequestSuccess", false);
                dataBundle.putParcelable("requestError",
                        new ErrorStatus(4098,
                                activity.getString(R.string.CS_network_connect_error)));
            } else {
                dialogMgr.setEnabled(true);
            }
        } else {
            dialogMgr.setEnabled(true);
            dialogMgr.dismissProgressDialog();
        }
        return true;
    }

    /**
     * Handles success of request 104. A null result, a missing "userInfo" or a null request bundle
     * returns false with the dialog open. Types 204 and 205 report 1003 with the user info, 201 to
     * 203 and 208 report 1005 without it, 205 and the 1005 types refresh a BaseActivity first, and
     * every path then releases the dialog.
     */
    public final boolean handleGetUserInfoSuccess(Bundle returnValue, Bundle dataBundle) {
        if (returnValue == null) {
            return false;
        }
        UserInfo userInfo = (UserInfo) returnValue
                .getParcelable("userInfo");
        if (userInfo == null) {
            return false;
        }
        if (requestBundle == null) {
            return false;
        }
        int key = requestBundle.getInt("request_key_type");
        switch (key) {
            case 204:
                dataBundle.putInt("MessageType", 1003);
                dataBundle.putParcelable("userinfo", userInfo);
                callback.handleBundle(dataBundle);
                SessionManager2 dialogMgr = SessionManager2.getInstance();
                dialogMgr.setEnabled(true);
                dialogMgr.dismissProgressDialog();
                return true;
            case 205:
                dataBundle.putInt("MessageType", 1003);
                dataBundle.putParcelable("userinfo", userInfo);
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).initUserInfoInActivity();
                }
                callback.handleBundle(dataBundle);
                SessionManager2 dialogMgr1 = SessionManager2.getInstance();
                dialogMgr1.setEnabled(true);
                dialogMgr1.dismissProgressDialog();
                return true;
            case 201:
            case 202:
            case 203:
            case 208:
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).initUserInfoInActivity();
                }
                dataBundle.putInt("MessageType", 1005);
                callback.handleBundle(dataBundle);
                SessionManager2 dialogMgr2 = SessionManager2.getInstance();
                dialogMgr2.setEnabled(true);
                dialogMgr2.dismissProgressDialog();
                return true;
            default:
                SessionManager2 dialogMgr4 = SessionManager2.getInstance();
                dialogMgr4.setEnabled(true);
                dialogMgr4.dismissProgressDialog();
                return true;
        }
    }

    /**
     * Handles success of request 101. Only an "isExistNickname" parsing to 0, with a request
     * bundle present, builds a UserInfo from the device language and requested "nickname" and
     * sends it as an update, returning false with the dialog open. Anything else, such as an empty
     * value or one parsing to 1, dismisses the dialog without re-enabling it and reports 1001.
     */
    public final boolean handleCheckNicknameSuccess(Bundle returnValue, Bundle dataBundle) {
        if (returnValue == null) {
            return false;
        }
        String isExistNickname = returnValue.getString("isExistNickname");
        if (!TextUtils.isEmpty(isExistNickname)) {
            LogX.i("NormalRequestCallback", "CheckNicknameCallBack -> onSuccess ->nickNameExist :",
                    true);
            if (null != requestBundle) {
                int nickNameExist = NumberUtil.parseIntOrNegative(isExistNickname);
                if (nickNameExist == 0) {
                    UserInfo userinfo = new UserInfo();
                    String language = BaseUtil.getLanguageCode(activity);
                    userinfo.setLanguageCode(language);
                    userinfo.setUniqueNickName(requestBundle.getString("nickname"));
                    int requestKeyType = requestBundle.getInt("request_key_type");
                    SocialUtil.sendUserInfoRequest(activity, callback, userinfo, requestKeyType);
                    return false;
                }
            }
        } else {
            LogX.e("NormalRequestCallback",
                    "CheckNicknameCallBack -> onSuccess ->nickNameExist is null or empty", true);
        }
        SessionManager2 dialogMgr2 = SessionManager2.getInstance();
        dialogMgr2.dismissProgressDialog();
        dataBundle.putInt("MessageType", 1001);
        callback.handleBundle(dataBundle);
        return true;
    }

    /**
     * Needs a logged-in account and a "userinfo" parcelable; otherwise it returns false, which
     * onSuccess ignores.
     */
    public final boolean handleTgcSuccess() {
        if (AccountTools.getLoginHnAccount(activity) == null) {
            LogX.w("NormalRequestCallback", "account is null error", true);
            return false;
        }
        if (requestBundle.getParcelable("userinfo") == null) {
            return false;
        }
        UserInfo userinfo = requestBundle
                .getParcelable("userinfo");
        SocialUtil.sendTgcRequest(activity, callback, userinfo, requestBundle.getInt(
                "request_key_type"), false);
        return true;
    }

    /**
     * The fresh bundle is what the 101 and 103 handlers and the generic 1006 message fill, while
     * the 102 handler and super.onFail get dataBundle. A null request or data bundle returns
     * before super.onFail.
     */
    @Override
    public void onFail(Bundle dataBundle) {
        Bundle bundle = new Bundle();
        if (requestBundle == null) {
            return;
        }
        int requestKey = requestBundle.getInt("request_key_value");
        if (dataBundle == null) {
            return;
        }
        boolean isRequestSuccess = dataBundle.getBoolean("isRequestSuccess", false);
        ErrorStatus error = dataBundle.getParcelable("requestError");
        LogX.i("NormalRequestCallback", "isRequestSuccess = " + isRequestSuccess, true);
        switch (requestKey) {
            case 101:
                LogX.i("NormalRequestCallback", "HnSocialConstant.REQUEST_KEY_CHECKNICKNAME", true);
                if (handleCheckNicknameFail(isRequestSuccess, error, bundle)) {
                    return;
                }
                break;
            case 102:
                LogX.i("NormalRequestCallback", "HnSocialConstant.REQUEST_KEY_TGC", true);
                // a false result means the failure has already been passed on
                if (!handleTgcFail(isRequestSuccess, error, dataBundle)) {
                    return;
                }
                break;
            case 103:
                LogX.i("NormalRequestCallback", "HnSocialConstant.REQUEST_KEY_UPDATEUSERINFO", true);
                if (handleUpdateUserInfoFail(isRequestSuccess, error, bundle)) {
                    return;
                }
                break;
            case 104:
                LogX.i("NormalRequestCallback", "request key getuserinfo end ", true);
                SessionManager2 dialogMgr3 = SessionManager2.getInstance();
                dialogMgr3.setEnabled(true);
                dialogMgr3.dismissProgressDialog();
                LogX.i("NormalRequestCallback", "getUserInfo fail", true);
                break;
        }
        // For 101 and 103 the handlers report nothing when isRequestSuccess is false, so this 1006
        // bundle with error.c() under "MessageError" is their only report for a failed request.
        if (!isRequestSuccess && error != null) {
            bundle.putInt("MessageType", 1006);
            bundle.putInt("MessageError", error.c());
            callback.handleBundle(bundle);
        }
        // Without network the error passed to super.onFail becomes ErrorStatus 1007, replacing any
        // earlier one, including the 4098 error from the 102 handler.
        if (!BaseUtil.networkIsAvaiable(activity)) {
            error = new ErrorStatus(1007,
                    activity.getString(R.string.CS_network_connect_error));
            dataBundle.putParcelable("requestError", error);
        }
        super.onFail(dataBundle);
    }

    /**
     * Nothing follows the switch, so a false handler result only means a chained request or
     * nothing to report, with the dialog left as it was.
     */
    @Override
    public void onSuccess(Bundle returnValue) {
        super.onSuccess(returnValue);
        // Without a request bundle no handler can run, so only the dialog is closed.
        if (requestBundle == null) {
            SessionManager2.getInstance().dismissProgressDialog();
            LogX.e("NormalRequestCallback", "mBundle is null err!", true);
            return;
        }
        int requestKey = requestBundle.getInt("request_key_value");
        Bundle bundle = new Bundle();
        switch (requestKey) {
            case 101:
                LogX.i("NormalRequestCallback", "HnSocialConstant.REQUEST_KEY_CHECKNICKNAME", true);
                if (handleCheckNicknameSuccess(returnValue, bundle)) {
                    return;
                }
                break;
            case 102:
                handleTgcSuccess();
                return;
            case 103:
                LogX.i("NormalRequestCallback",
                        "HnSocialConstant.request_key_updateuserinfo", true);
                if (handleUpdateUserInfoSuccess(bundle)) {
                    return;
                }
                break;
            case 104:
                LogX.i("NormalRequestCallback", "REQUEST_KEY_GETUSERINFO success", true);
                if (handleGetUserInfoSuccess(returnValue, bundle)) {
                    return;
                }
                break;
        }
    }
}
