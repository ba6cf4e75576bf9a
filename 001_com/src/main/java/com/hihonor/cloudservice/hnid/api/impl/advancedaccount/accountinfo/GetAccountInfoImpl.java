/*
 * Answers an app's account-info query asynchronously. onResponse first loads the saved
 * authorization for the app and runs a chain of checkers. It then queries user info and turns the
 * requested scopes into a JSON body. Every outcome is written to the shared AIDLResponse and
 * reported to analytics. The constructor captures the app identity, transaction ID, parsed scopes
 * and response, and all callbacks read these fields.
 */
package com.hihonor.cloudservice.hnid.api.impl.advancedaccount.accountinfo;

import android.content.Context;
import android.os.Bundle;

import com.ixdario.fido.asmapi.AccountErrorHandler;
import com.ixdario.fido.asmapi.CallbackDefaults;
import com.google.gson.JsonObject;
import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.cloudservice.core.common.message.AIDLResponse;
import com.hihonor.cloudservice.hnid.api.impl.ATTokenDS;
import com.hihonor.cloudservice.hnid.api.impl.ICallback;
import com.hihonor.cloudservice.hnid.api.impl.advancedaccount.ResponseBuilder;
import com.hihonor.cloudservice.hnid.api.impl.advancedaccount.checkers.AccessTokenChecker;
import com.hihonor.cloudservice.hnid.api.impl.advancedaccount.checkers.AccountChecker;
import com.hihonor.cloudservice.hnid.api.impl.advancedaccount.checkers.ServiceTokenChecker;
import com.hihonor.cloudservice.hnid.api.impl.advancedaccount.checkers.SignStatusChecker;
import com.hihonor.cloudservice.hnid.api.impl.advancedaccount.trans.CheckerException;
import com.hihonor.cloudservice.hnid.api.impl.advancedaccount.trans.Scheduler;
import com.hihonor.cloudservice.hnid.api.impl.advancedaccount.userinfo.UserInfoManager;
import com.hihonor.cloudservice.hnid.api.impl.advancedaccount.userinfo.UserInfoManagerImpl;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 获取账号信息实现类
 */
public class GetAccountInfoImpl {
    private static final String TAG = "GetAccountInfoImpl";

    /**
     * The result code sent with a successful answer. The error paths use 2005 and 2008, and
     * checker failures use the code carried by the exception.
     */
    private static final int SUCCESS = 0;

    private String transTd;

    /**
     * The scopes already parsed by the caller. Both the signature-status check and buildMsg read
     * them, so the scopes must not be null before onResponse runs.
     */
    private JSONArray scopes;

    private String mAppId;

    private String mAppPackageName;

    private Context context;

    private AIDLResponse response;

    /**
     * A new handler is created for each instance, so one query maps to one handler.
     */
    private UserInfoManager queryHandler = new UserInfoManagerImpl();

    public GetAccountInfoImpl(String appId, String apkName, String trans, JSONArray scopesJson,
                              AIDLResponse response) {
        this.mAppId = appId;
        this.mAppPackageName = apkName;
        this.transTd = trans;
        this.response = response;
        this.scopes = scopesJson;
        this.context = CoreApplication.getCoreBaseContext();
    }

    /**
     * 向云侧申请数据，AT成功后，进行向云侧申请接口
     */
    public void onResponse() {
        // Everything runs inside the callback. The constructor does no work, and nothing is
        // answered until the saved authorization bundle arrives.
        ATTokenDS.getSavedAuthorizationInfoByAppId(this.mAppId, this.mAppPackageName, new ICallback() {

            @Override
            public void onCallback(final Bundle bundle) {
                try {
                    // The check runs before the query. A failing checker throws, which skips the
                    // query entirely and lands in the catch below.
                    check(bundle);
                    queryHandler.queryUserInfo(new UseCase.UseCaseCallback() {
                        @Override
                        public void onSuccess(final Bundle result) {
                            // A null result is not treated as success: the app gets code 2005 with
                            // the transaction ID in the message.
                            if (result == null) {
                                String errMsg = "internal error: " + transTd;
                                response.callJson(ResponseBuilder.buildRspMsg(2005, errMsg, null));
                                report(errMsg, mAppId, mAppPackageName);
                                return;
                            }
                            String msg = "getUserInfo onSuccess[ " + transTd + " ]";
                            LogX.i(TAG, msg, true);
                            response.callJson(ResponseBuilder.buildRspMsg(
                                    SUCCESS, "success", buildMsg(result)));
                            report(msg, mAppId, mAppPackageName);
                        }

                        @Override
                        public void onError(final Bundle error) {
                            String errMsg = "getUserInfo onError: " + transTd;
                            LogX.e(TAG, errMsg, true);
                            doRequestError(error);
                            report(errMsg, mAppId, mAppPackageName);
                        }

                        // Progress bundles are passed on to the shared dispatcher instead of being
                        // handled here.
                        @Override
                        public void onProcess(final Bundle bundle) {
                            // 统一转发
                            CallbackDefaults.dispatchResult(this, bundle);
                        }
                    });

                    LogX.i(TAG, "*******preCheck success******", true);
                } catch (CheckerException e) {
                    LogX.e(TAG, "*******preCheck fail******", true);
                    String errMsg = "preCheck fail[ " + transTd + " ]";
                    report(errMsg, mAppId, mAppPackageName);
                    response.callJson(ResponseBuilder.buildRspMsg(e.getCode(), e.getInfo(), e.getBody()));
                }
                LogX.i(TAG, "GetAccountInfoImpl return.", true);
            }
        });
    }

    /**
     * Chains four checkers: account, service token, signature status (fed with the authorization
     * bundle, the requested scopes and the two mobile scopes this class can serve) and access
     * token, then starts them. A CheckerException thrown from start propagates to onResponse.
     */
    private void check(Bundle bundle) throws CheckerException {
        final String[] scope1 = {"https://www.hihonor.com/auth/account/mobile.flag",
                "https://www.hihonor.com/auth/account/mobile.number"};
        new Scheduler()
                .next(new AccountChecker(context))
                .next(new ServiceTokenChecker(context))
                .next(new SignStatusChecker(bundle, scopes, Arrays.asList(scope1)))
                .next(new AccessTokenChecker(bundle))
                .start();
    }

    private void doRequestError(Bundle bundle) {
        // Only a non-null bundle that the error handler flags as an invalid service token yields
        // 2008. Every other case, including a null bundle, yields 2005 with "internal error.".
        if (bundle != null && AccountErrorHandler.isServiceTokenInvalid(bundle)) {
            response.callJson(ResponseBuilder.buildRspMsg(2008,
                    "ServiceToken is invalid.", null));
        } else {
            response.callJson(ResponseBuilder.buildRspMsg(2005,
                    "internal error.", null));
        }
    }

    /**
     * Walks the requested scopes in order and adds fields only for the two mobile scopes, ignoring
     * any other scope string. For example, asking only for the mobile-flag scope with one verified
     * phone in the result gives {"mobileFlag":"1"}.
     */
    private String buildMsg(Bundle result) {
        JsonObject ret = new JsonObject();
        for (int i = 0; i < scopes.length(); i++) {
            try {
                String value = scopes.getString(i);
                if ("https://www.hihonor.com/auth/account/mobile.flag".equals(value)) {
                    buildMobileFlag(result, ret);
                }
                if ("https://www.hihonor.com/auth/account/mobile.number".equals(value)) {
                    buildMobileNumber(result, ret);
                }
            } catch (JSONException e) {
                doRequestError(result);
            }
        }
        return ret.toString();
    }

    /**
     * 绑定手机号码
     *
     * @param result 用户信息查询结果
     * @param ret 响应消息
     */
    private void buildMobileNumber(Bundle result, final JsonObject ret) {
        // The defaults are written first, so both keys are always present, even when the result is
        // null or has no matching account. A matching account later replaces the empty string,
        // because Gson's addProperty overwrites an existing key.
        buildDefaultMobileNumber(ret);
        if (result == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }
        ArrayList<UserAccountInfo> userAccountInfo = result.getParcelableArrayList("userAccountInfo");
        if (userAccountInfo != null) {
            // Each visited entry with account type "2" sets mobileNumber, and each with type "6"
            // sets securityMobileNumber. If several entries match, the last one visited wins.
            UserAccountInfo.vistAccountList(userAccountInfo, new UserAccountInfo.Vistor() {
                @Override
                public void vist(final UserAccountInfo userAccountInfo) {
                    if (userAccountInfo != null) {
                        if ("2".equals(userAccountInfo.getAccountType())) {
                            ResponseBuilder.build("mobileNumber",
                                    userAccountInfo.getUserAccount(), ret);
                        }
                        if ("6".equals(userAccountInfo.getAccountType())) {
                            ResponseBuilder.build("securityMobileNumber",
                                    userAccountInfo.getUserAccount(), ret);
                        }
                    }
                }
            });
        }
    }

    /**
     * 创建默认手机号码
     *
     * @param ret 响应消息
     */
    private void buildDefaultMobileNumber(final JsonObject ret) {
        ResponseBuilder.build("mobileNumber", "", ret);
        ResponseBuilder.build("securityMobileNumber", "", ret);
    }

    /**
     * 绑定手机标志
     *
     * @param result 用户信息查询结果
     * @param ret 响应消息
     */
    private void buildMobileFlag(Bundle result, JsonObject ret) {
        LogX.i(TAG, "buildMobileFlag.", true);
        // The flag starts at "0" and becomes "1" if either the phone or the security phone in the
        // list is verified.
        String value = "0";
        if (result == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }
        ArrayList<UserAccountInfo> accountList = result.getParcelableArrayList("userAccountInfo");
        if (accountList != null && (UserAccountInfo.isPhoneVerified(accountList)
                || UserAccountInfo.isSecurityPhoneVerified(accountList))) {
            value = "1";
        }
        ResponseBuilder.build("mobileFlag", value, ret);
    }

    /**
     * 自定义上报，枚举事件ID：907114452
     *
     * @param msg 上报消息
     * @param clientId 应用侧ClientId
     * @param packageName 应用侧包名
     */
    public static void report(String msg, String clientId, String packageName) {
        // Sends the message and client ID under the fixed event ID, then logs the package name as
        // well.
        HiAnalyticsUtil.getInstance().report(
                907114452, 0, msg, clientId);
        LogX.i(TAG, "907114452" + msg + "ClientId:" + clientId
                + ", PackageName:" + packageName, false);
    }
}
