/*
 * Exchanges a WeiXin authorization code for an access token, openid and unionid.
 * startgetWeiXinAccessToken wraps startDownload in a Runnable and submits it to RequestAgent.
 * startDownload sends the app id, secret, code and grant type to the access_token endpoint and
 * reads the three fields from a 200 JSON reply. The result goes out only through the listener's
 * onFinish, which runs on whatever thread runs the task. Empty strings stand for anything that
 * could not be obtained.
 */
package com.huawei.hwid.auth;

import android.content.Context;

import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.network.HwIDResponse;
import com.huawei.hwid.common.network.HwIdOkHttpClient;
import com.huawei.hwid.common.util.log.LogX;

import g.B;
import g.S;
import g.X;

import java.io.IOException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class GetWeiXinATTask {
    public static final String TAG = "GetWeiXinATTask";

    public static final String WEIXIN_ACCESS_TOKEN = "access_token";

    public static final String WEIXIN_OPENID = "openid";

    public static final String WEIXIN_UNIONID = "unionid";

    /**
     * Built once, at class initialisation, so the host comes from SiteCountryDataManager as it was
     * the first time this class was used.
     */
    public static final String WEIXIN_URL_START =
            "https://" + SiteCountryDataManager.getInstance().getWeiXinUrl() + "/sns/oauth2/access_token";

    public static final String TAG_RESOUCECONTENT = "ResourceContent";

    public static final String URL_HEAD = "https://";

    public String mAuthCode = "";

    public String mAppID = "";

    public String mSecret = "";

    public AccessTokenListener authListener = null;

    public GetWeiXinATTask(String authCode, String appId, String secret, AccessTokenListener listener) {
        mAuthCode = authCode;
        mAppID = appId;
        mSecret = secret;
        authListener = listener;
    }

    /**
     * Returns null, rather than throwing, when the text is not valid JSON.
     */
    private JSONObject getJson(String response) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
        } catch (JSONException e) {
            LogX.e(TAG, "responseString JSONException"
                    + e.getClass().getSimpleName(), true);
        } catch (Exception e) {
            LogX.e(TAG, "Exception" + e.getClass().getSimpleName(), true);
        }
        return jsonObject;
    }

    /**
     * Returns "" for a null object or a missing key, because getString throws JSONException there
     * and it is caught. For example, a reply {"access_token":"t","openid":"o"} yields unionid "".
     */
    private String getValue(JSONObject jsonObject, String value) {
        String retValue = "";
        if (null == jsonObject) {
            return retValue;
        }
        try {
            retValue = jsonObject.getString(value);
        } catch (JSONException e) {
            LogX.e(TAG, "access_token JSONException" +
                    e.getClass().getSimpleName(), true);
        } catch (Exception e) {
            LogX.e(TAG, "Exception" + e.getClass().getSimpleName(), true);
        }
        return retValue;
    }

    private void startDownload() {
        LogX.i(TAG, "start startgetWeiXinAccessToken", true);
        String token = "";
        HwIDResponse response = new HwIDResponse(3010, "");
        B.a_2 bodyBuilder = new B.a_2();
        bodyBuilder.a("appid", mAppID);
        bodyBuilder.a("secret", mSecret);
        bodyBuilder.a("code", mAuthCode);
        bodyBuilder.a("grant_type", "authorization_code");
        S.a_2 requestBuilder =
                new S.a_2();
        requestBuilder.b(WEIXIN_URL_START);
        requestBuilder.a(bodyBuilder.a());
        requestBuilder.a("Connection", "Keep-Alive");
        X okHttpResponse = null;
        String openId = "";
        String unionId = "";
        try {
            JSONObject jsonObject;
            URL url = new URL(WEIXIN_URL_START);
            // The client is chosen by the endpoint's host, which is parsed from the same URL
            // string the request was built with.
            okHttpResponse =
                    HwIdOkHttpClient.getOkHttpClient(url.getHost(), 10000, true)
                            .a(requestBuilder.a())
                            .execute();
            response.parseOkHttpResponse(okHttpResponse);
            int status = response.getHttpStatusCode();
            if (response.getContent() != null) {
                String responseString = response.getContentString();
                // The fields are read only when content exists and the status is 200. Otherwise
                // token, openId and unionId keep their initial empty values.
                if (HttpsURLConnection.HTTP_OK == status) {
                    LogX.i(TAG, "getWeiXinAccessToken Success", true);
                    jsonObject = getJson(responseString);
                    openId = getValue(jsonObject, WEIXIN_OPENID);
                    token = getValue(jsonObject, WEIXIN_ACCESS_TOKEN);
                    unionId = getValue(jsonObject, WEIXIN_UNIONID);
                } else {
                    LogX.i(TAG, "getWeiXinAccessToken Fail", true);
                }
            }
        } catch (IOException e) {
            LogX.e(TAG, "IOException" + e.getClass().getSimpleName(), true);
        } finally {
            // Runs in finally, so the listener is called even after an IOException or a non-200
            // reply. The response is closed only afterwards, and any exception from close is
            // logged and dropped.
            authListener.onFinish(token, openId, unionId);
            if (okHttpResponse != null) {
                try {
                    okHttpResponse.close();
                } catch (Exception e3) {
                    LogX.i(TAG, "okHttpResponse close Exception"
                            + e3.getClass().getSimpleName(), true);
                }
            }
        }
    }

    /**
     * Returns at once, and the outcome arrives later through authListener.onFinish.
     */
    public void startgetWeiXinAccessToken(Context context) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                startDownload();
            }
        };
        RequestAgent.get(context).addTask(runnable);
    }
}
