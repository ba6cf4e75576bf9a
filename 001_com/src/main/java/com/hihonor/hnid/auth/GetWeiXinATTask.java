/*
 * Exchanges a WeiXin authorization code for an access token, then fetches the user's nickname and
 * avatar URL, and reports both through the AccessTokenListener. startgetWeiXinAccessToken hands
 * startDownload to RequestAgent as a task. startDownload posts the code, app id and secret to the
 * token endpoint. Only when it gets a non-empty token does it pass on to getWeiXinUserInfo, which
 * posts the token and openid to the user-info endpoint. Each response body goes through
 * HnIDResponse, getJson and getValue, which turn any failure into an empty string, so onFinish
 * gets empty strings for whatever could not be obtained.
 */
package com.hihonor.hnid.auth;

import android.content.Context;

import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.network.HnIDResponse;
import com.hihonor.hnid.common.network.HnIdOkHttpClient;
import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.IOException;
import java.net.URL;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class GetWeiXinATTask {
    public static final String TAG_RESOUCECONTENT = "ResourceContent";
    public static final String URL_HEAD = "https://";
    public static final String WEIXIN_ACCESS_TOKEN = "access_token";
    public static final String WEIXIN_IMG_URL = "headimgurl";
    public static final String WEIXIN_NICK_NAME = "nickname";
    public static final String WEIXIN_OPENID = "openid";
    public static final String WEIXIN_UNIONID = "unionid";
    /**
     * Both endpoint URLs are built once, when the class is first loaded, from the host
     * SiteCountryDataManager returns at that moment; a later change of that host does not reach
     * them.
     */
    public static final String WEIXIN_URL_START = "https://" + SiteCountryDataManager.getInstance().getWeiXinUrl() + "/sns/oauth2/access_token";
    public static final String WEIXIN_URL_USER_INFO = "https://" + SiteCountryDataManager.getInstance().getWeiXinUrl() + "/sns/userinfo";
    private static final String TAG = "GetWeiXinATTask";

    /**
     * Sent as the code form field; the three constructor strings are read only by startDownload.
     */
    private String mAuthCode;

    private String mAppID;

    private String mSecret;

    /**
     * Called without a null check on both paths, so it must be non-null when the task runs.
     */
    private AccessTokenListener authListener;

    public GetWeiXinATTask(String authCode, String appId, String secret, AccessTokenListener accessTokenListener) {
        this.mAuthCode = authCode;
        this.mAppID = appId;
        this.mSecret = secret;
        this.authListener = accessTokenListener;
    }

    /**
     * Returns null instead of throwing on malformed or null content; getValue then treats null as
     * every key missing.
     */
    private JSONObject getJson(String content) {
        try {
            return new JSONObject(content);
        } catch (JSONException e) {
            LogX.e(TAG, "responseString JSONException" + e.getClass().getSimpleName(), true);
            return null;
        } catch (Exception e) {
            LogX.e(TAG, "Exception" + e.getClass().getSimpleName(), true);
            return null;
        }
    }

    /**
     * Second step, reached only with a non-empty token: reads nickname and headimgurl, which stay
     * empty unless the reply is HTTP 200 with a body. For example, a 401 reply still ends in
     * onFinish(token, openId, unionId, "", "").
     */
    private void getWeiXinUserInfo(String accessToken, String openId, String unionId) {
        LogX.i(TAG, "getWeiXinUserInfo", true);
        String nickName = "";
        String headImgUrl = "";
        HnIDResponse hnIDResponse = new HnIDResponse(3010, "");
        FormBody.Builder builder = new FormBody.Builder();
        builder.add(WEIXIN_ACCESS_TOKEN, accessToken);
        builder.add(WEIXIN_OPENID, openId);
        Request.Builder requestBuilder = new Request.Builder().url(WEIXIN_URL_USER_INFO).post(builder.build());
        requestBuilder.addHeader("Connection", "Keep-Alive");
        Response response = null;
        try {
            response = HnIdOkHttpClient.getOkHttpClient(new URL(WEIXIN_URL_USER_INFO).getHost(), 10000, true).newCall(requestBuilder.build()).execute();
            // parseOkHttpResponse fills in the status code and body; a null body skips parsing and
            // leaves both profile fields empty.
            hnIDResponse.parseOkHttpResponse(response);
            int httpStatusCode = hnIDResponse.getHttpStatusCode();
            if (hnIDResponse.getContent() != null) {
                String contentString = hnIDResponse.getContentString();
                if (200 == httpStatusCode) {
                    LogX.i(TAG, "getWeiXinAccessToken Success", true);
                    JSONObject json = getJson(contentString);
                    nickName = getValue(json, WEIXIN_NICK_NAME);
                    headImgUrl = getValue(json, WEIXIN_IMG_URL);
                } else {
                    LogX.i(TAG, "getWeiXinAccessToken Fail", true);
                }
            }
        } catch (IOException e) {
            LogX.e(TAG, "IOException" + e.getClass().getSimpleName(), true);
        } finally {
            // The listener is always notified, with whatever user info was obtained
            this.authListener.onFinish(accessToken, openId, unionId, nickName, headImgUrl);
            if (response != null) {
                try {
                    response.close();
                } catch (Exception e) {
                    LogX.i(TAG, "okHttpResponse close Exception" + e.getClass().getSimpleName(), true);
                }
            }
        }
    }

    /**
     * First step: reads openid, access_token and unionid from a 200 reply. A missing key leaves
     * just that value empty, so a reply without unionid still goes on to the user-info request
     * with unionId empty, while a non-200 reply such as 500 ends in onFinish with five empty
     * strings.
     */
    private void startDownload() {
        LogX.i(TAG, "start startgetWeiXinAccessToken", true);
        String accessToken = "";
        String openId = "";
        String unionId = "";
        HnIDResponse hnIDResponse = new HnIDResponse(3010, "");
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("appid", this.mAppID);
        builder.add("secret", this.mSecret);
        builder.add("code", this.mAuthCode);
        builder.add("grant_type", "authorization_code");
        Request.Builder requestBuilder = new Request.Builder().url(WEIXIN_URL_START).post(builder.build());
        requestBuilder.addHeader("Connection", "Keep-Alive");
        Response response = null;
        try {
            response = HnIdOkHttpClient.getOkHttpClient(new URL(WEIXIN_URL_START).getHost(), 10000, true).newCall(requestBuilder.build()).execute();
            hnIDResponse.parseOkHttpResponse(response);
            int httpStatusCode = hnIDResponse.getHttpStatusCode();
            if (hnIDResponse.getContent() != null) {
                String contentString = hnIDResponse.getContentString();
                if (200 == httpStatusCode) {
                    LogX.i(TAG, "getWeiXinAccessToken Success", true);
                    JSONObject json = getJson(contentString);
                    openId = getValue(json, WEIXIN_OPENID);
                    accessToken = getValue(json, WEIXIN_ACCESS_TOKEN);
                    unionId = getValue(json, WEIXIN_UNIONID);
                } else {
                    LogX.i(TAG, "getWeiXinAccessToken Fail", true);
                }
            }
        } catch (IOException e) {
            // Network failures and a malformed endpoint URL (MalformedURLException is an
            // IOException) land here, leaving all three values empty.
            LogX.e(TAG, "IOException" + e.getClass().getSimpleName(), true);
        } finally {
            // User info is requested only when an access token was obtained
            if (accessToken.isEmpty()) {
                this.authListener.onFinish(accessToken, openId, unionId, "", "");
            } else {
                getWeiXinUserInfo(accessToken, openId, unionId);
            }
            // This response is closed only after the user-info request, and the listener call
            // inside it, have returned.
            if (response != null) {
                try {
                    response.close();
                } catch (Exception e) {
                    LogX.i(TAG, "okHttpResponse close Exception" + e.getClass().getSimpleName(), true);
                }
            }
        }
    }

    /**
     * Hands the two-step flow to RequestAgent as a task; the listener is called from inside that
     * task's run rather than directly from this method.
     */
    public void startgetWeiXinAccessToken(Context context) {
        RequestAgent.get(context).addTask(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                // The NBSRunnableInstrumentation hooks bracket startDownload, so the pre call must
                // come before it and the post call after.
                NBSRunnableInstrumentation.preRunMethod(this);
                GetWeiXinATTask.this.startDownload();
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * Returns "" when the object is null or the key is absent or unreadable, so callers can test
     * results with isEmpty() and never see null from a missing key.
     */
    private String getValue(JSONObject jsonObject, String key) {
        String value = "";
        if (jsonObject != null) {
            try {
                value = jsonObject.getString(key);
            } catch (JSONException e) {
                LogX.e(TAG, "access_token JSONException" + e.getClass().getSimpleName(), true);
            } catch (Exception e) {
                LogX.e(TAG, "Exception" + e.getClass().getSimpleName(), true);
            }
        }
        return value;
    }
}
