/*
 * Adapter for the AuthnHelper SDK. init must run before getPhoneFromSdk or prefetchNumber, because
 * it assigns authnHelper, which both dereference. getPhoneFromSdk reads the "securityphone" value
 * and routes it through the base class Handler. prefetchNumber calls loginAuth and turns the
 * returned JSON into a Result: it parses the result code, copies the token fields and applies an
 * anonymous placeholder number. Field lookups go through getValue, so absent keys become null
 * rather than exceptions.
 */
package com.hihonor.hnid.ui.common.login.onekey.client;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.Operator;
import com.hihonor.hnid.common.util.PhoneUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.login.onekey.OnOneKeyGetPhoneNumFinish;
import com.hihonor.hnid.ui.common.login.onekey.api.ResultApi;
import com.hihonor.hnid.ui.common.login.onekey.entity.OneKeyLoginConfig;
import com.hihonor.hnid.ui.common.login.onekey.entity.Result;

import org.json.JSONException;
import org.json.JSONObject;

class CmOneKeyLoginClient extends BaseOneKeyLoginClient {
    /**
     * TAG
     */
    private static final String TAG = "CmOneKeyLoginClient";
    /**
     * JSON keys read from the loginAuth response; each is looked up through getValue.
     */
    private static final String RESULT_CODE = "resultCode";
    private static final String AUTH_TYPE_DES = "authTypeDes";
    private static final String TRACE_ID = "traceId";
    private static final String TOKEN = "token";
    private AuthnHelper authnHelper;

    public CmOneKeyLoginClient(OneKeyLoginConfig config) {
        super(config);
    }

    @Override
    public String getAgreementUrl() {
        return "https://wap.cmpassport.com/resources/html/contract.html";
    }

    @Override
    public void getPhoneFromSdk(OnOneKeyGetPhoneNumFinish cb) {
        sOnOneKeyGetPhoneNumFinish = cb;
        // The listener is stored before the request so the Handler can reach it when the
        // callback's message arrives. A missing "securityphone" key yields null, which is posted
        // as is.
        authnHelper.getPhoneInfo(config.getAppId(), config.getAppKey(), new TokenListener() {
            @Override
            public void onGetTokenComplete(JSONObject jsonObject) {
                if (jsonObject != null) {
                    sendGetPhoneFinishMessage(getValue(jsonObject, "securityphone"));
                } else {
                    sendGetPhoneFinishMessage("");
                }
            }
        });
    }

    @Override
    public Operator getType() {
        return Operator.CM;
    }

    @Override
    public void init(boolean isDebugMode) {
        LogX.i(TAG, "init", true);
        authnHelper = AuthnHelper.getInstance(ApplicationContext.getInstance().getContext());
        // The SDK timeout comes from the config, which the base constructor guarantees is
        // non-null.
        authnHelper.setOverTime(config.getTimeout());
    }

    @Override
    public void prefetchNumber(ResultApi cb) {
        authnHelper.loginAuth(config.getAppId(), config.getAppKey(), new TokenListener() {
            @Override
            public void onGetTokenComplete(JSONObject jsonObject) {
                Result rs = new Result();
                rs.setOperator(Operator.CM);
                // A null response produces a failed Result carrying only the operator.
                if (jsonObject == null) {
                    rs.setStatus(false);
                    if (cb != null) {
                        cb.onResult(rs);
                    }
                    return;
                }
                LogX.i(TAG, "prefetchNumber loginAuth result:" + jsonObject.toString(), true);
                //resultCode
                rs.setStatusCode(getStatusCode(getValue(jsonObject, RESULT_CODE)));
                // 调用成功
                rs.setStatus(rs.getStatusCode() == 103000);
                // Status is true only for code 103000; a missing or non-numeric code parses to -1
                // and fails. For code 200020 the method returns before cb runs, so in that case
                // the caller receives no Result at all.
                if (rs.getStatusCode() == 200020) {
                    // 该状态码不回调结果
                    return;
                }
                // Message, request id and token are copied from the authTypeDes, traceId and token
                // keys, each null when absent.
                rs.setStatusMsg(getValue(jsonObject, AUTH_TYPE_DES));
                rs.setReqId(getValue(jsonObject, TRACE_ID));
                rs.setAccessCode(getValue(jsonObject, TOKEN));
                // 运营商SDK未返回号码，使用匿名号码
                rs.setFakeMobile(PhoneUtil.getAnonymousPhoneNumber());
                // Even with code 103000, a missing or empty token turns the result into a failure.
                if (TextUtils.isEmpty(rs.getAccessCode())) {
                    // 获取token失败,返回回调
                    LogX.i(TAG, "prefetchNumber fail:AccessCode is empty" + rs, true);
                    rs.setStatus(false);
                }
                if (!rs.isStatus()) {
                    // 获取token失败,返回回调
                    LogX.i(TAG, "prefetchNumber fail2:" + jsonObject.toString(), true);
                }
                // Every path except the 200020 return ends with exactly one call to cb.
                if (cb != null) {
                    cb.onResult(rs);
                }
            }
        });
    }

    @Override
    public void release() {
        // Only logs; the AuthnHelper instance is kept.
        LogX.i(TAG, "release", true);

    }

    /**
     * Returns -1 for null, empty or unparseable input. For example, "103000" gives 103000, while
     * "abc" is logged and gives -1.
     */
    private int getStatusCode(String code) {
        int status = -1;
        if (!TextUtils.isEmpty(code)) {
            try {
                status = Integer.parseInt(code);
            } catch (NumberFormatException e) {
                LogX.i(TAG, "getStatusCode NumberFormatException : " + e.getMessage(), true);
            }
        }
        return status;
    }

    @Nullable
    private String getValue(JSONObject jsonObject, String key) {
        String value = null;
        if (jsonObject != null && !TextUtils.isEmpty(key)) {
            if (jsonObject.has(key)) {
                try {
                    value = jsonObject.getString(key);
                } catch (JSONException e) {
                    LogX.i(TAG, "getValue JSONException : " + e.getMessage(), true);
                }
            }
        }
        return value;
    }
}
