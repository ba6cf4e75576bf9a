/*
 * OkHttp interceptor that adds user and device headers to each outgoing request, taken from the
 * current user info. With a stored token it sends that token; without one it sends the service
 * token and terminal details and flags the call as a first token fetch. With no user info, it
 * passes the request on only when its "can_ignore_login_check" header parses as true. Otherwise it
 * answers locally with code 80005.
 */
package com.ixdario.fido.asmapi;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.iap.core.api.IapServiceManagerUtils;
import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class UserAuthInterceptor implements Interceptor {
    private static final int CODE_USER_IS_NOT_LOGIN = 80005;
    private static final String CONTENT_KEY_FIRST_GET_TOKEN = "first-get-iap-token";
    private static final String CONTENT_KEY_SERVICE_TOKEN = "service-token";
    private static final String CONTENT_KEY_SITE_DOMAIN = "site_domain";
    private static final String CONTENT_KEY_UUID = "x-iap-uuid";
    private static final String IAP_APPBRAND_KEY = "x-iap-appBrand";
    private static final String IAP_DEVICE_ALIAS_NAME_KEY = "x-iap-deviceAliasName";
    private static final String IAP_DEVICE_ID_KEY = "x-iap-deviceID";
    private static final String IAP_LOGIN_LEVEL = "x-iap-loginlevel";
    private static final String IAP_M2_DEVICE_TYPE_KEY = "x-iap-honorIdDeviceType";
    private static final String IAP_TERMINAL_TYPE_KEY = "x-iap-terminalType";
    private static final String IAP_TOKEN = "x-iap-token";
    private static final String PACK_ID = "com.hihonor.id";
    private static final String TAG = "UserInterceptor";
    private static final String UDID = "x-iap-udid";
    private static final String VERSION_KEY = "x-iap-clientVersion";

    @Override // okhttp3.Interceptor
    @NonNull
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        IapLogUtils.printlnDebug(TAG, "intercept " + request.url());
        UserInfo2 userInfo = IapServiceManagerUtils.getIUser().fetchUserInfo(false);
        if (userInfo != null) {
            String loginLevel = userInfo.getLoginLevel();
            IapLogUtils.printlnDebug(TAG, "intercept loginLevel is" + loginLevel);
            // A login level other than "1" triggers a second fetchUserInfo(true) call. Its level
            // is used only when that call returns non-null, while the uuid, site domain, service
            // token and device info still come from the first result.
            if (!TextUtils.equals(loginLevel, "1")) {
                IapLogUtils.printlnDebug(TAG, "loginLevel != 1 , loginLevel need Syn");
                final UserInfo2 user = IapServiceManagerUtils.getIUser().fetchUserInfo(true);
                IapLogUtils.printlnDebug(TAG, "loginLevel after Syn.");
                if (user != null) {
                    loginLevel = user.getLoginLevel();
                }
                IapLogUtils.printlnDebug(TAG, "after Syn, loginLevel is:" + loginLevel);
            }
            String uuID = userInfo.getUuid();
            String udid = ConfigUtil.getUDid();
            String siteDomain = userInfo.getSiteDomain();
            Request.Builder builder = request.newBuilder();
            // Each header is removed before it is added, so a value set earlier in the chain is
            // replaced rather than duplicated.
            builder.removeHeader(CONTENT_KEY_UUID).addHeader(CONTENT_KEY_UUID, uuID).removeHeader(CONTENT_KEY_SITE_DOMAIN).addHeader(CONTENT_KEY_SITE_DOMAIN, siteDomain).removeHeader(UDID).addHeader(UDID, udid).removeHeader(IAP_LOGIN_LEVEL).addHeader(IAP_LOGIN_LEVEL, loginLevel);
            String token = MmkvStore.getString("iap_token");
            // An empty or missing stored token selects the first-fetch branch.
            if (TextUtils.isEmpty(token)) {
                TerminalInfo2 terminalInfo = userInfo.getDeviceInfo();
                // These headers are added without removal, so they join any existing ones. The
                // flag "1" marks a first token fetch, and the client version is read for the fixed
                // package id.
                builder.addHeader(CONTENT_KEY_SERVICE_TOKEN, userInfo.getServiceToken()).addHeader(CONTENT_KEY_FIRST_GET_TOKEN, "1").addHeader(IAP_APPBRAND_KEY, terminalInfo.getSignKey()).addHeader(IAP_DEVICE_ALIAS_NAME_KEY, terminalInfo.getPackageName()).addHeader(IAP_DEVICE_ID_KEY, terminalInfo.getAppId()).addHeader(IAP_M2_DEVICE_TYPE_KEY, terminalInfo.getMerchantId()).addHeader(IAP_TERMINAL_TYPE_KEY, terminalInfo.getTerminalType()).addHeader(VERSION_KEY, HeaderUtils.getVersionName(AppContextHolder2.getInstance().getContext(), PACK_ID));
            } else {
                // With a stored token, only the token and the flag "0" are added.
                builder.addHeader(IAP_TOKEN, token).addHeader(CONTENT_KEY_FIRST_GET_TOKEN, "0");
            }
            Response proceed = chain.proceed(builder.build());
            return proceed;
        }
        String canIgnoreLoginCheckValue = request.header("can_ignore_login_check");
        // Boolean.parseBoolean accepts only "true", ignoring case. A missing header is null and
        // gives false.
        if (Boolean.parseBoolean(canIgnoreLoginCheckValue)) {
            IapLogUtils.printlnInfo(TAG, "not login!, canIgnoreLoginCheck = true");
            Response proceed2 = chain.proceed(request.newBuilder().build());
            return proceed2;
        }
        IapLogUtils.printlnError(TAG, "not login!");
        // The response is built locally with code 80005, message "not login!", HTTP/1.1 and a JSON
        // body. chain.proceed is never called, so later interceptors and the network never see the
        // request.
        Response build = new Response.Builder().code(CODE_USER_IS_NOT_LOGIN).message("not login!").request(request).protocol(Protocol.HTTP_1_1).body(ResponseBody.Companion.create("not login", MediaType.Companion.parse("application/json;charset=utf-8"))).build();
        return build;
    }
}
