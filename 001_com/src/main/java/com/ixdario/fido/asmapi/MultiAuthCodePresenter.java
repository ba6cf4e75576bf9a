/*
 * Shows the accounts that can receive an auth code, checks the code the user enters, and then
 * returns a result or moves on according to stepType. The list comes from accountStepsData when
 * stepType is 12; otherwise it is also fetched with GetAuthCodeSendListUseCase, whose converted
 * results replace it through setAccountList. checkAuthCode, submitUserLogin and submitThirdLogin
 * run use cases on useCaseHandler and report back to accountListView. The authName, authType and
 * authCode fields carry the submitted values into returnAuthResult, launchAuthCodeIntent and the
 * login results. When a login callback gets a non-null requestError, both login paths pass it to
 * handleLoginError.
 */
package com.ixdario.fido.asmapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.SentInfo;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.usecase.CheckAuthCodeCase;
import com.hihonor.hnid20.usecase.GetAuthCodeSendListUseCase;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;
import com.hihonor.hnid20.usecase.welmevia.AuthData;
import com.hihonor.hnid20.usecase.welmevia.UserLoginCase;
import com.hihonor.hnid20.usecase.welmevia.UserLoginData;
import com.hihonor.hnid20.usecase.welmevia.UserThirdLoginCase;
import com.hihonor.hnid20.usecase.welmevia.UserThirdLoginData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 支持多种认证码类型的presenter类
 *
 */
public class MultiAuthCodePresenter extends AccountStepsBase {

    // 多账号信息
    public ArrayList<UserAccountInfo> accountList;

    // 用户授权内部登录校验
    public UserLoginCase loginCase;

    // 用户第三方登录用例
    public UserThirdLoginCase thirdLoginCase;

    /**
     * Receives every loading, dialog, list and exit call, and is also handed to the base class as
     * its view.
     */
    public AccountListView accountListView;

    /**
     * authName, authType and authCode hold the last submitted values. checkAuthCode sets them only
     * after a successful check, while both login methods set them before sending.
     */
    public String authName;

    public String authType;

    public String authCode;

    /**
     * Sent with every auth code check in checkAuthCode.
     */
    public String userId;

    public MultiAuthCodePresenter(HnAccount account, AccountStepsData stepsData,
                                  String accountType, String accountName, int authMode,
                                  UseCaseHandler defaultUseCaseHandler, UserLoginCase userLoginCase,
                                  UserThirdLoginCase userThirdLoginCase,
                                  AccountListView accountListView, String pUserId) {
        // accountList starts as an empty list rather than null, so the view can be given it before
        // any filtering has run.
        super(account, stepsData, defaultUseCaseHandler, accountListView, 2);
        accountList = new ArrayList<>();
        this.accountListView = accountListView;
        // authCodeMode is declared in the base class; it goes into each check request and into the
        // modify-password step intent.
        this.authCodeMode = authMode;
        this.loginCase = userLoginCase;
        this.thirdLoginCase = userThirdLoginCase;
        userId = pUserId;

        // TextUtils.isEmpty covers both null and "", so a missing pUserId falls back to the
        // account; if the account is also null, userId keeps pUserId.
        if (TextUtils.isEmpty(userId) && null != account) {
            userId = account.getUserIdByAccount();
        }
    }

    /**
     * Resulting order for distinct types is "6", "5", "2", "1". For example, [1, 5, 2, 6] sorts to
     * [6, 5, 2, 1]. Equal types compare as 0 and any other type sorts last.
     */
    public static Comparator<UserAccountInfo> accountComparator = new Comparator<UserAccountInfo>() {
        // Comparison uses the rank alone, and Collections.sort is stable, so accounts of the same
        // type keep their earlier relative order.
        @Override
        public int compare(UserAccountInfo lft,
                           UserAccountInfo rght) {
            // 按帐号类型排序："6"、"5"在前，"2"排在"1"之前
            return Integer.compare(accountTypeRank(lft.getAccountType()),
                    accountTypeRank(rght.getAccountType()));
        }
    };

    /**
     * Lower ranks sort first. Null and unknown types both get 4; after filterAccounts only the
     * four ranked types remain, so 4 can only come from lists that skip filtering, such as those
     * passed to setAccountList.
     */
    private static int accountTypeRank(String type) {
        if ("6".equals(type)) {
            return 0;
        }
        if ("5".equals(type)) {
            return 1;
        }
        if ("2".equals(type)) {
            return 2;
        }
        if ("1".equals(type)) {
            return 3;
        }
        return 4;
    }

    /**
     * 删除无效帐号
     *
     * @param fullList 多账号信息
     * @return 过滤后的帐号列表
     */
    public final ArrayList<UserAccountInfo> filterAccounts(ArrayList<UserAccountInfo> fullList) {
        // A null input returns this empty list directly. Any non-null input, even an empty one,
        // goes through initUserAccountInfo with true.
        ArrayList<UserAccountInfo> listAuthCodeData = new ArrayList<UserAccountInfo>();

        if (fullList != null) {
            for (UserAccountInfo acctIfo : fullList) {
                // 只保留状态为"1"的帐号
                if (acctIfo != null && "1".equals(
                        acctIfo.getAccountState())) {
                    if (isSupportedAccountType(acctIfo.getAccountType())) {
                        listAuthCodeData.add(acctIfo);
                    }
                }
            }
            return UserAccountInfo.initUserAccountInfo(listAuthCodeData, true);
        }
        return listAuthCodeData;
    }

    /**
     * 判断帐号类型是否可用于当前操作
     *
     * @param accountType 帐号类型
     * @return true表示可用，反之不可用
     */
    public final boolean isSupportedAccountType(String accountType) {
        // Null and any type other than "1", "2", "5" or "6" return false. Types "5" and "6" pass
        // only when stepType is neither 1 nor 2.
        if ("2".equals(accountType)
                || "1".equals(accountType)
                || "6".equals(accountType)
                || "5".equals(accountType)) {
            // 操作类型为1或2时只保留"1"、"2"类型帐号
            if (1 == stepType
                    || 2 == stepType) {
                return ("1".equals(accountType))
                        || ("2".equals(accountType));
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * 操作类型
     */
    public final void dispatchOpType() {
        // In this class it is called only from checkAuthCode's onSuccess, after the auth fields
        // are set, so both branches read the values that were just checked.
        LogX.i("CheckMultiAuthCodePresenter", "mOpType: " + stepType, true);
        // Runs after a successful check. 12 hands the auth data back to the caller, 9 opens the
        // auth code screen, and any other stepType does nothing further.
        switch (stepType) {
            case 12:
                returnAuthResult();
                break;
            case 9:
                launchAuthCodeIntent();
                break;
            default:
                break;
        }
    }

    @Override
    public void init(Intent intent) {
        // stepType is read only after super.init(intent) has returned.
        super.init(intent);
        // hideLoading comes first; only stepType 12 turns loading back on, in refreshAccountList.
        accountListView.hideLoading();

        if (stepType == 12) {
            LogX.i("CheckMultiAuthCodePresenter", "use input list", true);
        } else {
            accountListView.showNoAccountTip();
            // Does nothing when hnAccount is null. When its onSuccess runs, setAccountList
            // replaces accountList with the unfiltered converted list, replacing whatever the
            // switch below built.
            requestAuthCodeSendList();
            LogX.i("CheckMultiAuthCodePresenter", "deal in onResume", true);
        }

        switch (stepType) {
            case 12:
                // Only stepType 12 pushes the list to the view here. The other branches filter and
                // sort without calling showAccountList.
                refreshAccountList(accountStepsData.getAccountList());
                break;
            case 9:
                // Case 9 filters the list like the default case and also shows the retry tip.
                filterAndSortAccounts(accountStepsData.getAccountList());
                accountListView.showRetryTip();
                break;
            default:
                filterAndSortAccounts(accountStepsData.getAccountList());
                break;
        }
    }

    /**
     * 过滤并排序帐号
     *
     * @param accountList 帐号列表
     */
    public final void filterAndSortAccounts(ArrayList<UserAccountInfo> accountList) {
        ArrayList<UserAccountInfo> newList;
        // The field is replaced even when the result is empty, and sorting is skipped for an empty
        // list.
        newList = filterAccounts(accountList);

        this.accountList = newList;
        if ((null != this.accountList) && (this.accountList.size() > 0)) {
            Collections.sort(this.accountList, accountComparator);
        }
    }

    /**
     * 过滤排序后刷新帐号列表
     *
     * @param infoList 帐号列表
     */
    public final void refreshAccountList(ArrayList<UserAccountInfo> infoList) {
        filterAndSortAccounts(infoList);

        if (12 == stepType) {
            accountListView.showLoading();
        }
        // Shows the field just rebuilt by filterAndSortAccounts, not the infoList argument.
        accountListView.showAccountList(accountList);
    }

    public final void launchAuthCodeIntent() {
        // Uses the auth values stored by checkAuthCode's success, the account's site id and the
        // current accountList; its result comes back under request code 10006.
        Intent intent = IntentFactory.getModifyPwdStepIntent(authCodeMode, authType, authName,
                authCode, hnAccount.getSiteIdByAccount(), accountList);
        accountListView.startActivityInView(
                10006, intent);
    }

    public void requestAuthCodeSendList() {
        LogX.i("CheckMultiAuthCodePresenter", "getAuthCodeSendList", true);
        // The callers have already shown the no-account tip, so it stays on screen, and loading is
        // not touched.
        if (null == hnAccount) {
            LogX.i("CheckMultiAuthCodePresenter", "not login", true);
            return;
        }
        // The op code comes from AccountStepsNavigator.getOpCode with stepType and the account
        // type in accountStepsData, while the user id, type and name come from the logged-in
        // account.
        useCaseHandler.execute(new GetAuthCodeSendListUseCase(),
                new GetAuthCodeSendListUseCase.RequestValues(hnAccount
                        .getUserIdByAccount(), hnAccount.getAccountType(),
                        hnAccount.getAccountName(), AccountStepsNavigator
                        .getOpCode(stepType, accountStepsData.getAccountType()), false),
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onError(Bundle bundle) {
                        // Loading is hidden before the failure dialog, so the dialog does not
                        // appear over a loading state.
                        accountListView.hideLoading();
                        accountListView.showRequestFailedDialog(bundle);
                    }

                    @Override
                    public void onSuccess(Bundle bundle) {
                        ArrayList<SentInfo> sentInfos = bundle
                                .getParcelableArrayList("authCodeSendList");
                        // If the bundle has no "authCodeSendList" list, nothing changes, including
                        // loading. Entries that buildInfo turns into null are dropped, and the
                        // rest reach setAccountList without filterAccounts, so state and type are
                        // not checked on this path.
                        if (null != sentInfos) {
                            ArrayList<UserAccountInfo> accountList = new ArrayList<UserAccountInfo>();
                            UserAccountInfo userAccount;
                            for (SentInfo sentInfo : sentInfos) {
                                userAccount = UserAccountInfo.buildInfo(sentInfo);
                                if (userAccount != null) {
                                    accountList.add(userAccount);
                                }
                            }
                            setAccountList(accountList);
                            // Runs after setAccountList, so any showLoading it made for stepType
                            // 12 is undone.
                            accountListView.hideLoading();
                        }
                    }
                });
    }

    /**
     * 单一认证码返回步骤
     */
    public final void returnAuthResult() {
        Intent intent = new Intent();
        intent.putExtra("authname", authName);
        intent.putExtra("authtype", authType);
        intent.putExtra("authcode", authCode);
        // -1 is the value of Activity.RESULT_OK, and the extra keys match those used by the login
        // success paths.
        accountListView.exit(-1, intent);
    }

    /**
     * 界面可见时刷新状态
     */
    public void onResumeLoad() {
        // Repeats the first branch of init. Outside stepType 12, each resume shows the no-account
        // tip and issues a new list request.
        if (stepType == 12) {
            LogX.i("CheckMultiAuthCodePresenter", "onResume use input list", true);
        } else {
            accountListView.showNoAccountTip();
            requestAuthCodeSendList();
            LogX.i("CheckMultiAuthCodePresenter", "onResume use get send list", true);
        }
    }

    /**
     * 校验认证码
     *
     * @param userName      认证名
     * @param authTypeValue 认证类型
     * @param authCodeValue 认证码
     */
    public void checkAuthCode(String userName, String authTypeValue, String authCodeValue) {
        LogX.i("CheckMultiAuthCodePresenter", "checkAuthCode", true);

        // The request carries the scene from accountStepsData, the resolved userId and
        // authCodeMode; accountName and siteId are base-class fields.
        CheckAuthCodeCase.RequestValues requestValues = new CheckAuthCodeCase.RequestValues(
                userName, authTypeValue, authCodeValue,
                accountStepsData.getScene(), userId, authCodeMode, false);
        accountListView.showProgressDialog();
        useCaseHandler.execute(new CheckAuthCodeCase(accountName,
                        siteId), requestValues,
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onError(Bundle bundle) {
                        accountListView.dismissProgressDialog();
                        // Specific handling runs only when isRequestSuccess is true and a
                        // requestError parcel is present. Everything else, including any value of
                        // c() not matched below, falls through to showRequestFailedDialog.
                        boolean isRequestSuccess = bundle.getBoolean(
                                "isRequestSuccess", false);
                        LogX.i("CheckMultiAuthCodePresenter",
                                "check FAILED,isRequestSuccess:" + isRequestSuccess, true);
                        if (isRequestSuccess) {
                            ErrorStatus errorStatus = bundle
                                    .getParcelable("requestError");

                            if (null != errorStatus) {
                                if ((70002039 == errorStatus
                                        .c())
                                        || (70001201 == errorStatus
                                        .c())
                                        || (70002003 == errorStatus
                                        .c())
                                        || (70002057 == errorStatus
                                        .c())) {
                                    accountListView.showInputError();
                                    return;
                                }
                                if (70002058 == errorStatus
                                        .c()) {
                                    accountListView.showDisabledDialog();
                                    return;
                                }
                                // Exits with that value under "errorcode" but, unlike
                                // handleLoginError, without the auth extras.
                                if (70002081 == errorStatus.c()) {
                                    Intent intent = new Intent();
                                    intent.putExtra("errorcode",
                                            errorStatus.c());
                                    accountListView.exit(-1, intent);
                                    return;
                                }
                            }
                        }
                        accountListView.showRequestFailedDialog(bundle);
                    }

                    @Override
                    public void onSuccess(Bundle bundle) {
                        accountListView.dismissProgressDialog();
                        // Stored only after the check succeeds, so dispatchOpType passes on the
                        // values that were verified.
                        authName = userName;
                        authType = authTypeValue;
                        authCode = authCodeValue;
                        dispatchOpType();
                    }
                });
    }

    /**
     * 用户验证码授权-内部登录
     */
    public void submitUserLogin(String userName, String userType,
                                String userCode, UserLoginData inputData) {
        // Set before the request, so these values stay in the fields even if login fails, and
        // handleLoginError's exit branch returns them.
        authCode = userCode;
        authName = userName;
        authType = userType;
        AuthData authData = new AuthData(authName, authCode, authType);

        UserLoginCase.RequestValues requestValues = new UserLoginCase.RequestValues.LoginRequestBuilder(
                inputData).setAuthData(authData).build();
        accountListView.showProgressDialog();
        useCaseHandler.execute(loginCase, requestValues,
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onError(Bundle bundle) {
                        accountListView.dismissProgressDialog();
                        boolean isRequestSuccess = bundle.getBoolean(
                                "isRequestSuccess", false);
                        LogX.i("CheckMultiAuthCodePresenter",
                                "check FAILED,isRequestSuccess:" + isRequestSuccess, true);
                        ErrorStatus errorStatus = bundle
                                .getParcelable("requestError");
                        // 内部登录发生错误的分支处理
                        if (null == errorStatus) {
                            accountListView.showRequestFailedDialog(bundle);
                            return;
                        }
                        // errorStatus is non-null here, which handleLoginError needs because it
                        // calls c() on it whenever isRequestSuccess is true.
                        handleLoginError(isRequestSuccess, errorStatus, bundle);
                    }

                    @Override
                    public void onSuccess(Bundle bundle) {
                        LogX.i("CheckMultiAuthCodePresenter", "onSuccess", true);
                        accountListView.dismissProgressDialog();
                        Intent intent = new Intent();
                        intent.putExtra("authname", authName);
                        intent.putExtra("authtype", authType);
                        intent.putExtra("authcode", authCode);
                        // The bundle's extras are added after the auth extras, so a bundle key
                        // "authname", "authtype" or "authcode" would replace them.
                        // submitThirdLogin adds the bundle first, so there the auth values win.
                        intent.putExtras(bundle);
                        accountListView.exit(-1, intent);
                    }
                });
    }

    /**
     * 用户验证码授权-第三方登录
     */
    public void submitThirdLogin(String userName, String userType,
                                 String userCode, UserThirdLoginData pinputData) {
        authCode = userCode;
        authName = userName;
        authType = userType;
        // Built from the parameters directly; they match the fields set just above.
        AuthData authData = new AuthData(userName, userCode, userType);

        UserThirdLoginCase.RequestValues requestValues = new UserThirdLoginCase.RequestValues.RequestValuesBuilder(
                pinputData).setAuthData(authData).build();

        useCaseHandler.execute(thirdLoginCase, requestValues,
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onError(Bundle bundle) {
                        boolean isRequestSuccess = bundle.getBoolean(
                                "isRequestSuccess", false);
                        ErrorStatus errorStatus = bundle
                                .getParcelable("requestError");
                        LogX.i("CheckMultiAuthCodePresenter",
                                "onFail: isRequestSuccess " + isRequestSuccess,
                                true);
                        accountListView.dismissProgressDialog();
                        // As in submitUserLogin, a null errorStatus shows the generic failure dialog.
                        if (null == errorStatus) {
                            accountListView.showRequestFailedDialog(bundle);
                            return;
                        }
                        handleLoginError(isRequestSuccess, errorStatus, bundle);
                    }

                    @Override
                    public void onSuccess(Bundle bundle) {
                        LogX.i("CheckMultiAuthCodePresenter", "onSuccess", true);
                        accountListView.dismissProgressDialog();
                        Intent data = new Intent();
                        data.putExtras(bundle);
                        data.putExtra("authname", authName);
                        data.putExtra("authtype", authType);
                        data.putExtra("authcode", authCode);
                        accountListView.exit(-1, data);
                    }
                });
    }

    /**
     * 内部登录和第三方登录的失败处理
     */
    public final void handleLoginError(boolean isRequestSuccess,
                                  ErrorStatus errorStatus, Bundle bundle) {
        // 判断自定义错误码，弹出具体文案
        if (isRequestSuccess) {
            // This adds a 70008804 case that checkAuthCode lacks, and its 70002081 exit also
            // carries the auth extras. When isRequestSuccess is false, any value goes straight to
            // the failure dialog.
            if (((70002039 == errorStatus.c())
                    || (70001201 == errorStatus.c())
                    || (70002003 == errorStatus.c())
                    || (70002057 == errorStatus.c()))) {
                accountListView.showInputError();
                return;
            }

            if (70008804 == errorStatus.c()) {
                accountListView.showOverTimeDialog();
                return;
            }

            if (70002058 == errorStatus.c()) {
                accountListView.showDisabledDialog();
                return;
            }

            if (70002081 == errorStatus.c()) {
                Intent intent = new Intent();
                intent.putExtra("errorcode", errorStatus.c());
                intent.putExtra("authname", authName);
                intent.putExtra("authtype", authType);
                intent.putExtra("authcode", authCode);
                accountListView.exit(-1, intent);
                return;
            }
        }

        // 如果是异常情况
        accountListView.showRequestFailedDialog(bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        // Only logs. Handling of results, such as the 10006 request from launchAuthCodeIntent, is
        // left to the base class.
        LogX.i("CheckMultiAuthCodePresenter",
                "onActivityResult resultCode: " + resultCode, true);

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 保存输入信息并继续处理
     *
     * @param pDeviceInfo 设备信息
     * @param pAccount    手机或邮箱
     * @param pInputCode  输入码
     */
    public void submitAuthCodeInput(String pDeviceInfo, String pAccount, String pInputCode) {
        // Data is stored before setPhoneEmail runs, so it is already in accountStepsData
        // when that call starts.
        accountStepsData.setDeviceInfo(pDeviceInfo, pAccount, pInputCode);
        setPhoneEmail(pDeviceInfo, pAccount);
    }

    /**
     * 更新帐号列表并刷新界面
     */
    public final void setAccountList(ArrayList<UserAccountInfo> accounts) {
        // Unlike refreshAccountList, the given list is not passed through filterAccounts; the
        // caller's own list object is kept and sorted in place.
        this.accountList = accounts;

        // Loading is shown before the list for stepType 12; requestAuthCodeSendList hides it again
        // right after this call.
        if (12 == stepType) {
            accountListView.showLoading();
        }
        if ((null != this.accountList) && (this.accountList.size() > 0)) {
            Collections.sort(this.accountList, accountComparator);
        }
        accountListView.showAccountList(accountList);
    }
}
