/*
 * Holds the fields of a login attempt, filled in one by one through setters, and turns them into a
 * UserLoginData for the login use cases. userLogin, reUserLogin and reUserLoginByNewPwd all go
 * through executeLogin. That method reports a request start and then runs UserLoginCase on the
 * handler. fingerprintLogin runs FingerLoginUseCase instead and sends no start report. Successful
 * results are reported through handleLoginSuccess and passed to the view, split by the bundle's
 * userState. Failures go to view.onLoginFail. requestInfo is shared between the start report and
 * the success report.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.RequestInfo;
import com.hihonor.hnid.common.datatype.TransInfo;
import com.hihonor.hnid.common.model.http.request.HttpRequestExtraParams;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.usecase.fingerprint.FingerLoginUseCase;
import com.hihonor.hnid20.usecase.welmevia.AuthData;
import com.hihonor.hnid20.usecase.welmevia.UserLoginCase;
import com.hihonor.hnid20.usecase.welmevia.UserLoginData;

public class LoginByPasswordEngine
{
    /**
     * userName and password are not the password sent for login. Both builders pass them to
     * setClientAndChannel. The login password arrives as a method argument instead.
     */
    public String userName;
    public String password;
    public boolean rememberFlag;
    public boolean fingerprintFlag;
    public boolean autoLoginFlag;
    /**
     * Sent through setLoginID. userLogin fills it from its third argument.
     */
    public String phoneCountryCode;
    /**
     * Created by sendLoginRequest and replaced from the result bundle by handleLoginSuccess. The
     * success report reads it, so it must exist before a success with a null bundle arrives.
     */
    public RequestInfo requestInfo;
    public String accountName;
    public String smsCode;
    public String clientId;
    public String channelId;
    public String sourceApp;
    public String token;
    public String deviceId;
    public TransInfo transInfo;
    public LoginByPasswordListener view;
    /**
     * Runs each use case through the shared UseCaseThreadPoolScheduler instance.
     */
    public UseCaseHandler handler;
    public int accountType;
    public int loginFlag;
    public HttpRequestExtraParams extraParams;
    
    /**
     * userName, password, clientId, channelId and sourceApp start as empty strings rather than
     * null. accountName, phoneCountryCode, smsCode, token and deviceId stay null until set, and
     * the int fields start at 0.
     */
    public LoginByPasswordEngine(final TransInfo transInfo, final LoginByPasswordListener view) {
        this.userName = "";
        this.password = "";
        this.rememberFlag = false;
        this.fingerprintFlag = false;
        this.autoLoginFlag = false;
        this.clientId = "";
        this.channelId = "";
        this.sourceApp = "";
        this.handler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        this.view = view;
        this.transInfo = transInfo;
    }
    
    public void setLoginFlag(final int loginFlag) {
        this.loginFlag = loginFlag;
    }
    
    public void setToken(final String token) {
        this.token = token;
    }
    
    public void setFingerprintFlag(final boolean fingerprintFlag) {
        this.fingerprintFlag = fingerprintFlag;
    }
    
    public void setPassword2(final String password) {
        this.password = password;
    }
    
    public void setUserName(final String userName) {
        this.userName = userName;
    }
    
    public void setRememberFlag(final boolean rememberFlag) {
        this.rememberFlag = rememberFlag;
    }
    
    public void setAutoLoginFlag(final boolean autoLoginFlag) {
        this.autoLoginFlag = autoLoginFlag;
    }
    
    public void setAccountName(final String accountName) {
        this.accountName = accountName;
    }
    
    public void setPhoneCountryCode(final String phoneCountryCode) {
        this.phoneCountryCode = phoneCountryCode;
    }
    
    public void setSmsCode(final String smsCode) {
        this.smsCode = smsCode;
    }
    
    /**
     * Fills channelId, which the builders send through setOauthDomain. setChannelId below fills
     * clientId, which they send through setSiteDomain.
     */
    public void setClientId(final String channelId) {
        this.channelId = channelId;
    }
    
    public void setChannelId(final String clientId) {
        this.clientId = clientId;
    }
    
    public void setDeviceId(final String deviceId) {
        this.deviceId = deviceId;
    }
    
    public void setAccountType(final int accountType) {
        this.accountType = accountType;
    }
    
    public void setExtraParams(final HttpRequestExtraParams extraParams) {
        this.extraParams = extraParams;
    }
    
    public HttpRequestExtraParams getExtraParams() {
        return this.extraParams;
    }
    
    /**
     * Null account input becomes an empty account name; anything else is trimmed. The password is
     * stored in ApplicationContext before the request is built. The extra params set earlier are
     * attached to the request values.
     */
    public void userLogin(final String s, final String password, final String accountName) {
        LogX.i("LoginByPasswordEngine", " userLogin --- ", true);
        String trim;
        if (s == null) {
            trim = "";
        }
        else {
            trim = s.trim();
        }
        ApplicationContext.getInstance().setPassword(password);
        this.setAccountName(trim);
        this.setPhoneCountryCode(accountName);
        final UserLoginData build = this.buildUserLoginData(password);
        final UserLoginCase.RequestValues build2 = new UserLoginCase.RequestValues.LoginRequestBuilder(build).build();
        build2.setExtraParams(this.getExtraParams());
        this.executeLogin(build2);
    }
    
    /**
     * Builds the login data with an empty password and hands s2 and the activity to
     * FingerLoginUseCase. Unlike executeLogin, it sends no start report and sets no LoginState
     * flags.
     */
    public void fingerprintLogin(final String s, final String s2, final Activity activity) {
        LogX.i("LoginByPasswordEngine", " fingerprintLogin --- ", true);
        String trim;
        if (s == null) {
            trim = "";
        }
        else {
            trim = s.trim();
        }
        this.setAccountName(trim);
        final UserLoginData build = this.buildUserLoginData("");
        final FingerLoginUseCase.RequestValues requestValues = new FingerLoginUseCase.RequestValues(build, s2);
        this.handler.execute(new FingerLoginUseCase(activity), requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onProcess(final Bundle bundle) {
                LoginByPasswordEngine.this.view.onProcess(bundle);
            }
            
            @Override
            public void onSuccess(final Bundle bundle) {
                LogX.i("LoginByPasswordEngine", "fingerprintLogin onSuccess", true);
                if (bundle == null) {
                    LogX.i("LoginByPasswordEngine", "bundle is null", true);
                    return;
                }
                // This runs after the null check, so handleLoginSuccess always gets a bundle
                // from which to take requestInfo.
                LoginByPasswordEngine.this.handleLoginSuccess(bundle);
                // getInt defaults to -2, so a bundle without userState counts as a normal account.
                // Only -1 routes to the non-activated callback.
                if (-1 == bundle.getInt("userState", -2)) {
                    LogX.i("LoginByPasswordEngine", "account is not activated", true);
                    LoginByPasswordEngine.this.view.onLoginSuccess4NonActivated(bundle);
                }
                else {
                    LogX.i("LoginByPasswordEngine", "normal account", true);
                    LoginByPasswordEngine.this.view.onLoginSuccess(bundle);
                }
            }
            
            @Override
            public void onError(final Bundle bundle) {
                LogX.i("LoginByPasswordEngine", "fingerprintLogin onError", true);
                LoginByPasswordEngine.this.view.onLoginFail(bundle);
            }
        });
    }
    
    /**
     * sendLoginRequest must run first. It creates the fresh requestInfo that handleLoginSuccess
     * reports against whenever the success bundle is null.
     */
    public final void executeLogin(final UserLoginCase.RequestValues requestValues) {
        this.sendLoginRequest();
        this.handler.execute(new UserLoginCase(), requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onProcess(final Bundle bundle) {
                CallbackDefaults.dispatchResult(this, bundle);
            }
            
            @Override
            public void onSuccess(final Bundle bundle) {
                // This runs before the null check. A null bundle still gets a success report,
                // using the requestInfo from sendLoginRequest, and both LoginState flags are set,
                // but the view receives nothing.
                LoginByPasswordEngine.this.handleLoginSuccess(bundle);
                LoginState.passwordLoginSucceeded = true;
                LoginState.loginSucceeded = true;
                LogX.i("LoginByPasswordEngine", "userSignIn onSuccess()", true);
                if (bundle == null) {
                    LogX.i("LoginByPasswordEngine", "bundle is null", true);
                    return;
                }
                if (-1 == bundle.getInt("userState", -2)) {
                    LogX.i("LoginByPasswordEngine", "account is not activated", true);
                    LoginByPasswordEngine.this.view.onLoginSuccess4NonActivated(bundle);
                }
                else {
                    LogX.i("LoginByPasswordEngine", "normal account", true);
                    LoginByPasswordEngine.this.view.onLoginSuccess(bundle);
                }
            }
            
            @Override
            public void onError(final Bundle bundle) {
                LoginByPasswordEngine.this.view.onLoginFail(bundle);
            }
        });
    }
    
    /**
     * A null intent leaves every auth value empty. A non-empty smsCodeType selects the SMS builder
     * and marks the AuthData with flag "1". Otherwise the plain builder is used and no flag is
     * set. s becomes the password of the rebuilt request.
     */
    public void reUserLogin(final Intent intent, final String s) {
        LogX.i("LoginByPasswordEngine", "reUserLogin start.", true);
        String authCode = "";
        String authType = "";
        String authName = "";
        String smsCodeType = "";
        if (null != intent) {
            authCode = intent.getStringExtra("authcode");
            authType = intent.getStringExtra("authtype");
            authName = intent.getStringExtra("authname");
            smsCodeType = intent.getStringExtra("smsCodeType");
        }
        UserLoginData userLoginData;
        if (!TextUtils.isEmpty((CharSequence)smsCodeType)) {
            userLoginData = this.buildUserLoginDataWithSms(s, smsCodeType);
        }
        else {
            userLoginData = this.buildUserLoginData(s);
        }
        final AuthData authData = new AuthData(authName, authCode, authType);
        if (!TextUtils.isEmpty((CharSequence)smsCodeType)) {
            authData.setFlag("1");
        }
        this.executeLogin(new UserLoginCase.RequestValues.LoginRequestBuilder(userLoginData).setAuthData(authData).build());
    }
    
    /**
     * Copies the engine's current fields into the builder, with s placed beside accountName as the
     * password. Each field is read at call time, so the setters must run before this.
     */
    public final UserLoginData buildUserLoginData(final String s) {
        return new UserLoginData.UserLoginDataBuilder(this.accountName, s).setSiteID(this.accountType).setLoginID(this.phoneCountryCode).setReqTokenType(this.deviceId).setFromChooseAccount(this.fingerprintFlag).setFromThirdAccAccount(this.autoLoginFlag).setFromQuickLogin(this.rememberFlag).setClientAndChannel(this.userName, this.password).setSiteDomain(this.clientId).setOauthDomain(this.channelId).setHomeZone(this.loginFlag).setRiskToken(this.sourceApp).setLoginLevel(this.smsCode).setUpdateLevel(this.token).build();
    }
    
    /**
     * Matches buildUserLoginData plus setSmsCodeType, but it has no setLoginLevel or
     * setUpdateLevel call. As a result, smsCode and token are not sent.
     */
    public final UserLoginData buildUserLoginDataWithSms(final String s, final String s2) {
        return new UserLoginData.UserLoginDataBuilder(this.accountName, s).setSiteID(this.accountType).setLoginID(this.phoneCountryCode).setSmsCodeType(s2).setReqTokenType(this.deviceId).setFromChooseAccount(this.fingerprintFlag).setFromThirdAccAccount(this.autoLoginFlag).setFromQuickLogin(this.rememberFlag).setClientAndChannel(this.userName, this.password).setSiteDomain(this.clientId).setOauthDomain(this.channelId).setHomeZone(this.loginFlag).setRiskToken(this.sourceApp).build();
    }
    
    public void release() {
    }
    
    /**
     * intent must be non-null. Its "newPassword" extra is saved in ApplicationContext and used as
     * the password, while s, s2 and s3 form the AuthData.
     */
    public void reUserLoginByNewPwd(final Intent intent, final String s, final String s2, final String s3) {
        LogX.i("LoginByPasswordEngine", " reUserLoginByNewPwd --- ", true);
        final String stringExtra = intent.getStringExtra("newPassword");
        ApplicationContext.getInstance().setPassword(stringExtra);
        final UserLoginData buildUserLoginData = this.buildUserLoginData(stringExtra);
        final AuthData authData = new AuthData(s, s2, s3);
        this.executeLogin(new UserLoginCase.RequestValues.LoginRequestBuilder(buildUserLoginData).setAuthData(authData).build());
    }
    
    public TransInfo getTransInfo() {
        return this.transInfo;
    }
    
    public void setTransInfo(final TransInfo transInfo) {
        this.transInfo = transInfo;
    }
    
    /**
     * A non-null bundle replaces requestInfo with the one read under "success". A null bundle
     * keeps the current one, which must then already exist. The report uses event 907114723 with
     * status "0".
     */
    public final void handleLoginSuccess(final Bundle bundle) {
        if (bundle != null) {
            this.requestInfo = BaseUtil.getRequestInfoFromBundle(bundle, "success");
        }
        final String s = "core process ".concat(this.requestInfo.getRequestName()).concat(" login success ");
        HiAnalyticsUtil.getInstance().requestReport(907114723, this.transInfo, s, "0", " login success ", this.requestInfo);
    }
    
    /**
     * Starts a new RequestInfo, marks it started and reports event 907114721 with status "1".
     * executeLogin calls this every time, so each request gets its own RequestInfo.
     */
    public final void sendLoginRequest() {
        final String s = "core process ".concat(" send loginV3");
        (this.requestInfo = new RequestInfo()).setStatusStart();
        HiAnalyticsUtil.getInstance().requestReport(907114721, this.transInfo, s, "1", " send request ", this.requestInfo);
    }
}
