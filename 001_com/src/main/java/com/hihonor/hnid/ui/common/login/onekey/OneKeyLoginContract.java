/*
 * Defines the contract between the one-key login page and its presenter. View combines LoginView,
 * RegisterAccountView, BaseView2, GetUserAgrsView and IdentityVerifyDialog.IdentityVerifyListener,
 * and redeclares many of their members with @Override. It adds setters for the title, logos, tips,
 * agreement text, third-party binding and loading states. Presenter has a parameterless
 * onCreate/onDestroy pair, user actions such as oneKeyLogin, loginBySMS and otherLoginWay, and
 * many getters for the entry source and request context. Site domain, OAuth domain, home zone and
 * login level have accessors on both sides; the login-level setters are named setLoginLevel on
 * View and setLoginLeve on Presenter.
 */
package com.hihonor.hnid.ui.common.login.onekey;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixdario.fido.asmapi.BaseView2;
import com.ixdario.fido.asmapi.GetUserAgrsView;
import com.ixdario.fido.asmapi.RegisterAccountView;
import com.ixdario.fido.asmapi.LoginView;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.datatype.RequestInfo;
import com.hihonor.hnid.common.datatype.TransInfo;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.model.http.request.HttpRequestExtraParams;
import com.hihonor.hnid20.accountregister.RegisterData;
import com.hihonor.hnid20.usecase.welmevia.UpRspCarrierData;

/**
 * 一键登录Contract
 *
 */
public interface OneKeyLoginContract {
    /**
     * 一键登录view层
     *
     */
    interface View
            extends
            LoginView,
            RegisterAccountView,
            BaseView2,
            GetUserAgrsView,
            IdentityVerifyDialog.IdentityVerifyListener {

        /**
         * 设置网络同意标记位
         *
         */
        void setNetworkAgreeFlag();

        /**
         * 请求手机验证码
         *
         */
        @Override
        void requestPhoneAuthCodeStart(String phone);

        void finishUi();

        /**
         * 一键登录提示显示状态
         *
         */
        void setOneKeyLoginTipsViewState(boolean visible);

        /**
         * 三方一键登录提示显示状态
         *
         */
        void setThirdOneKeyLoginTipsViewState(boolean visible);

        /**
         * 手机号码显示
         *
         */
        void setPhoneNumber(String phone);

        /**
         * 用户协议条款显示
         *
         */
        void setUserAgreementTextSpan(String icon);

        /**
         * 运营商协议条款
         *
         */
        void setOperatorAgreementTextSpan(String url, String operator);

        /**
         * 服务协议和隐私政策提示
         *
         */
        void setNoticeAgreementTextSpan(String text);

        /**
         * 设置允许使用个人信息条款
         *
         */
        void setPermissionsTextSpan(String text, String linkA);

        /**
         * 设置无需权限提示
         *
         */
        void setPermissionsNoticeTextSpan(String text);

        /**
         * 显示携号转网提示弹框
         *
         */
        void showNumPortabilityDialog(
                String phone,
                String cancelStr,
                String loginStr,
                Integer titleMessageResId);

        /**
         * 显示不支持该地区弹框
         *
         */
        void showNotSupportAreaDialog();

        /**
         * 协议流转
         *
         */
        @Override
        void loginGetUserAgrs(Bundle bundle, String phone, int siteId, String loginLevel, HnAccount hnAccount);

        @Override
        void loginBySmsFail();

        /**
         * Takes a UpRspCarrierData, as loginByPassword does, and an entrance value named
         * entrance_enum, passed as a String.
         */
        @Override
        void loginByRecheck(Bundle extra, String requestType, String phone, int siteId, UpRspCarrierData carrierData, String entrance_enum);

        void showKeepVerifyDialog();

        /**
         * 获取云端时间成功
         *
         */
        @Override
        void getCloudTimeSuccess(String smsCode, Bundle extra);

        /**
         * 尝试次数过多提示
         *
         */
        @Override
        void showTooManyAttempts(Bundle reqInfo);

        /**
         * 验证码重试次数过多，请稍后再试
         *
         */
        @Override
        void showAuthCodeRefuseDialog(Bundle errorMessage, int errorCode);

        /**
         * 验证码验证判断是否超过策略次数限制，提醒用户更换模式登录
         *
         */
        @Override
        void showAuthCodeRefuseChangeDlg(Bundle errorMessage, int errorCode);

        /**
         * 获取验证码失败
         *
         */
        @Override
        void showGetSmsErrorDialog(int resultCode);

        /**
         * 验证码错误处理
         *
         */
        @Override
        void onVerifyCodeError(int errorCode);

        /**
         * 显示错误弹框
         *
         */
        void showErrorDialog(String pwdTip, int leaveRetryCount);

        /**
         * 显示错误弹框
         *
         */
        void showErrorDialog(int content, int leaveRetryCount, boolean isBoolean);

        /**
         * Third showErrorDialog overload, chosen by argument types. (String, int) picks the
         * tip-and-retry version, (int, int, boolean) the content-retry-flag version, and two ints
         * pick this title-and-content version. For example, two resource IDs resolve here.
         */
        void showErrorDialog(int title, int content);

        /**
         * 行为验证失败
         *
         */
        @Override
        void showBehaviorVarifyFail();

        /**
         * 指纹登录失败
         *
         */
        @Override
        void loginByFingerFail();

        /**
         * 手机号码无效提示
         *
         */
        @Override
        void showPhoneNumberInValid(int resultCode);

        /**
         * SIM卡不支持，不能登录
         *
         */
        void showNotSupportSimDialog();

        /**
         * 获取验证码成功
         *
         */
        @Override
        void showGetSmsSuc(String tempAccount);

        /**
         * 设置步骤布局显示状态
         *
         */
        void setStepperLayout(boolean visible);

        /**
         * 跳转到设置密码页面
         *
         */
        @Override
        void jumpSetPasswordActivity(Bundle extra, int siteId, String phoneNumber);

        /**
         * 用户不存在处理
         *
         */
        @Override
        void processUserNotExist(String userName);

        /**
         * 用户所在地区不支持处理
         *
         */
        @Override
        void processUserNotSupportArea();

        /**
         * UT接入
         *
         */
        @Override
        void onReport(String eventId);

        /**
         * UT接入
         *
         */
        @Override
        void onReport(String eventId, String logType);

        /**
         * UT接入
         *
         */
        @Override
        void onReport(String eventId, String eventLabel, String eventType, String logType);

        /**
         * 存在未生效账号处理
         *
         */
        @Override
        void onExistUneffectAccount(int errorCode);

        /**
         * 登录完成
         *
         */
        @Override
        void onLoginFinish(Bundle bundle);

        /**
         * 是否为简易登录
         *
         */
        @Override
        boolean isSimpleLogin();

        /**
         * 设置是否海外站登录
         *
         */
        @Override
        void setIsOverseaSiteLogin(boolean isOversea);

        /**
         * 接口上报成功
         *
         */
        @Override
        void loginReportRequestSuccess(String stAuthCode, RequestInfo reqInfo, String errorDesc);

        /**
         * 接口上报失败
         *
         */
        @Override
        void loginReportRequestFail(Bundle extra, int errorCode, String errorDesc);

        /**
         * 接口上报异常
         *
         */
        @Override
        void loginReportRequestException(Bundle extra, int errorCode, String errorDesc);

        /**
         * 接口上报请求
         *
         */
        @Override
        void loginReportSendRequest(String structName, String errorDesc);

        /**
         * 返回处理
         *
         */
        void onBackPressed();

        /**
         * One of three area checks on this View, along with showNotSupportAreaDialog and
         * processUserNotSupportArea; this one takes a bundle of phone-only login information.
         */
        @Override
        void dealAreaNotSupportLogin(Bundle onlyPhoneLoginInfo);

        /**
         * 设置登录级别
         *
         */
        void setLoginLevel(String mLoginLevel);

        /**
         * 更新国家区号
         *
         */
        @Override
        void updateCountryCode(SiteCountryInfo country, String countryCode, boolean isOversea);

        /**
         * 更新国家信息
         *
         */
        @Override
        void updateCountry(SiteCountryInfo country, String countryCode);

        /**
         * 更新手机号码
         *
         */
        @Override
        void updatePhoneNumber(String phone);

        /**
         * Has the same signature as Activity.getIntent(), so an Activity implementing this View
         * meets it with the inherited method. The same holds for onBackPressed above.
         */
        Intent getIntent();

        /**
         * Activity has no getActivity method, so an implementation must define one. In this
         * contract it is the only member that returns an Activity, since no Presenter method takes
         * an Activity or Context.
         */
        Activity getActivity();

        /**
         * 获取登录级别
         *
         */
        @Override
        String getLoginLevel();

        /**
         * 获取Oauth域名
         *
         */
        @Override
        String getOauthDomain();

        /**
         * 获取站点域名
         *
         */
        @Override
        String getSiteDomain();

        /**
         * 获取未登录时的站点ID
         *
         */
        @Override
        int getSiteIdNotLoginIn();

        /**
         * 是否处于新的登录流程
         *
         */
        @Override
        boolean isNewScene();

        /**
         * @return TransInfo
         */
        @Override
        TransInfo getTransInfo();

        /**
         * 获取校验信息等
         *
         */
        @Override
        HttpRequestExtraParams getHttpRequestExtraParams();

        /**
         * 设置站点域名
         *
         */
        @Override
        void setSiteDomain(String siteDomain);

        /**
         * 设置Oauth域名
         *
         */
        @Override
        void setOauthDomain(String oauthDomain);

        /**
         * 设置未登录时的站点ID
         *
         */
        @Override
        void setSiteIdNotLoginIn(int siteIdNotLoginIn);

        /**
         * 设置加载视图显示状态
         *
         */
        void setLoadingViewState(boolean visibility);

        /**
         * 获取HomeZone
         *
         */
        @Override
        int getHomeZone();

        /**
         * 设置HomeZone
         *
         */
        @Override
        void setHomeZone(int homeZone);

        /**
         * 设置标题文字
         *
         */
        void setTitleText(String title);

        /**
         * 设置标题可显示状态
         *
         */
        void setTitleTextViewState(boolean visible);

        /**
         * 设置标题logo文字
         *
         */
        void setLogoText(String title);

        /**
         * 设置标题logo文字可显示状态
         *
         */
        void setLogoTextState(boolean visible);

        /**
         * 设置标题logo可显示状态
         *
         */
        void setLogoLayoutState(boolean visible);

        /**
         * 设置OOBE logo可显示状态
         *
         */
        void setOobeLogoViewState(boolean visible);

        /**
         * 设置OOBE logo文字可显示状态
         *
         */
        void setOobeLogoTextState(boolean visible);

        /**
         * 设置更多登录方式可显示状态
         *
         */
        void setMoreLoginWayViewState(boolean visible);

        /**
         * 设置三方logo显示状态
         *
         */
        void setThirdLogoViewState(boolean visible);

        /**
         * 设置三方logo显示
         *
         */
        void setThirdLogoView(int resId);

        /**
         * 设置三方绑定可显示状态
         *
         */
        void setThirdBindViewState(boolean visible);

        /**
         * 设置三方绑定信息可显示状态
         *
         */
        void setThirdBindTipsTextViewState(boolean visible);

        /**
         * 设置内容视图显示状态
         *
         */
        void setContentViewState(boolean visible);

        /**
         * 显示协议提示
         *
         */
        void showAgreementTip();

        /**
         * 处理三方更新协议结果
         *
         */
        void dealThirdUpdateAgreementResult();

        /**
         * 设置标题栏显示状态
         *
         */
        void setTitleBarState(boolean visible);

        /**
         * 设置三方绑定提示
         *
         */
        void setThirdBindTipsText(String thirdBinderText);

        /**
         * 设置底部间距
         *
         */
        void setSettingBottomSpace(boolean visible);

        /**
         * 跳转到账号中心
         *
         */
        void jumpAccountCenter();

        /**
         * 退出并返回结果
         *
         */
        @Override
        void exit(int result, Intent intent);

        /**
         * 处理注册回调
         *
         */
        @Override
        void registerCallBackSuccess(Bundle bundle);

        /**
         * 处理注册回调
         *
         */
        @Override
        void registerCallBackError(Bundle bundle);

        /**
         * 添加密码
         *
         */
        @Override
        void addPassword(String passWord, String pwd, int siteId);

        /**
         * 使用密码登录
         *
         */
        @Override
        void loginByPassword(String address, String pwd, int handleType, String siteCountryName, UpRspCarrierData carrierData);

        /**
         * 跳转到注册设置密码页面
         *
         */
        void jumpRegisterSetPwd(RegisterData data);

        /**
         * 设置成功结果
         *
         */
        void setSuccessResult(int resId, Intent data);

        /**
         * 启动更新儿童协议页面
         *
         */
        void startUpdateChildAgreementActivity(Bundle extras, String agreement, String childInfo);

        /**
         * 设置协议文字
         *
         */
        void setAgreementText(String text);

        /**
         * 跳转其他登录方式
         *
         */
        void otherLoginWay();

        /**
         * oobe预登录流程直接跳过
         *
         */
        void oobeSkip();

        /**
         * 获取协议是否勾选
         *
         */
        boolean getAgreementState();

        /**
         * 获取监护人失败处理
         *
         */
        @Override
        void onChildGetGuardianFailedHandle(Bundle extra, HnAccount hnAccount);

        /**
         * 获取监护人成功处理
         *
         */
        @Override
        void onChildGetGuardianSuccessHandle(Bundle extra, HnAccount hnAccount, UserInfo loginResult, boolean changeSecurityPhone, boolean emailOrPhoneModified);

        /**
         * 获取儿童用户信息失败处理
         *
         */
        @Override
        void onChildGetUserInfoFailedHandle(Bundle data, HnAccount hnAccount);

        /**
         * 关闭进度弹框
         *
         */
        @Override
        void dismissProgressDialog();

        /**
         * 非儿童账号处理
         *
         */
        @Override
        void onNonChildAccountHandle(Bundle data, HnAccount hnAccount);

        /**
         * Sits with the child-account callbacks: guardian lookup success and failure, user info
         * failure and the non-child case.
         */
        @Override
        void onCreateChildSuccess(Bundle data);

        /**
         * 用户操作事件上报
         *
         */
        void onUserOpEventReport(String eventId, String varId, String recycleId);

        /**
         * 请求响应事件上报
         *
         */
        @Override
        void onReqResEventReport(String eventId, String varId, String reason, String mark, String recycleId);

        /**
         * Progress dialog overloads: no argument, or a content string; dismissProgressDialog,
         * declared earlier, closes it.
         */
        @Override
        void showProgressDialog();

        /**
         * The fingerprint contract's View declares the same overload, naming its parameter msgId.
         */
        @Override
        void showProgressDialog(String content);

        /**
         * 显示加载请求失败弹框提示
         *
         */
        @Override
        void showRequestFailedDialog(Bundle data);

        /**
         * 开始上报
         *
         */
        @Override
        void startReport(String structName);

        /**
         * 在界面中启动Activity
         *
         */
        @Override
        void startActivityInView(int resId, Intent data);

        /**
         * 取消计时并重置界面
         *
         */
        @Override
        void cancelTimeAndResetView();
    }

    /**
     * 一键登录流程Presenter层
     *
     */
    interface Presenter {

        /**
         * Takes no arguments. Unlike the fingerprint contract's Presenter.init, no member here
         * passes in the View or a Context, so those must reach the presenter outside this
         * interface. Presenter.onActivityResult likewise matches the Activity callback's
         * signature.
         */
        void onCreate();

        /**
         * Paired with onCreate; takes no arguments.
         */
        void onDestroy();

        /**
         * 执行一键登录
         *
         */
        void oneKeyLogin();

        /**
         * 跳转到短信登录
         *
         */
        void loginBySMS(String oauthDomain);

        /**
         * 跳转其他登录方式
         *
         */
        void otherLoginWay();

        /**
         * 处理号码携带跳转
         *
         */
        void dealNumPortabilityClick(String url);

        /**
         * 获取协议地址
         *
         */
        String getAgreementUrl();

        /**
         * 协议流转
         *
         */
        void getUserAgrs(Bundle bundle, String phone, int siteId, String loginLevel, HnAccount hnAccount, boolean extra);

        /**
         * 处理页面返回结果
         *
         */
        void onActivityResult(int requestCode, int resultCode, Intent data);
        /**
         * 发送登录成功广播
         *
         */
        void sendLoginSuccessBroadcast();

        /**
         * 获取站点域名
         *
         */
        String getSiteDomain();

        /**
         * 获取Oauth域名
         *
         */
        String getOauthDomain();

        /**
         * 获取登录级别
         *
         */
        String getLoginLevel();

        /**
         * 获取HomeZone
         *
         */
        int getHomeZone();

        /**
         * 获取TransInfo
         *
         */
        TransInfo getTransInfo();

        /**
         * 设置站点域名
         *
         */
        void setSiteDomain(String siteDomain);

        /**
         * 设置HomeZone
         *
         */
        void setHomeZone(int homeZone);

        /**
         * 设置Oauth域名
         *
         */
        void setOauthDomain(String oauthDomain);

        /**
         * 设置登录级别
         *
         */
        void setLoginLeve(String loginLevel);

        /**
         * 是否从三方进入
         *
         */
        boolean isFromThird();

        /**
         * 是否从OOBE流程进入
         *
         */
        boolean isFromOobe();

        /**
         * 是否从系统设置登录
         *
         */
        boolean isFromSystemSetting();

        /**
         * 是否从系统设置oobe流程登录
         *
         */
        boolean isFromStartUpGuideOobePre();

        /**
         * 获取TokenType
         *
         */
        String getRequestTokenType();

        /**
         * 获取调用方包名
         *
         */
        String getCallingPackageName();

        /**
         * 获取ChannelId
         *
         */
        String getChannelId();

        /**
         * 获取ClientId
         *
         */
        String getClientId();

        /**
         * 获取TransId
         *
         */
        String getTransId();

        /**
         * 是否为已有用户
         *
         */
        boolean isExistingUsers();

        /**
         * 获取EnterOneKeyTime
         *
         */
        long getEnterOneKeyTime();

        /**
         * 获取安全手机号码
         *
         */
        String getSecurityPhone();

        /**
         * 是否已登录成功
         *
         */
        boolean isGoToAccountCenterLoginSuc();

        /**
         * 是否为跳转账号中心而启动
         *
         */
        boolean isStartForGoToAccountCenter();

        /**
         * 是否是注册模式
         *
         */
        boolean isRegister();

        /**
         * 从内存缓存获取Intent
         *
         */
        Intent getIntentFromMemCache();

        /**
         * 指纹登录是否清除账号
         *
         */
        boolean isFidoFingerprintClearAccount();

        /**
         * 是否来自指纹登录
         *
         */
        boolean isFormFidoFingerprintLogin();
    }
}
