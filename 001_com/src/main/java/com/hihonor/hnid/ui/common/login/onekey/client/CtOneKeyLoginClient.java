/*
 * Adapter for the CtAuth SDK. init registers the context, app id, app key and a TraceLogger that
 * forwards SDK logs to LogX only in debug mode. getPhoneFromSdk and prefetchNumber both call
 * requestPreLogin with the configured timeout and parse the returned JSON string into CtResult.
 * The first passes only the number on through the base class Handler. The second builds a Result
 * with status, request id, access code, gateway auth code, number and expiry, and reports to cb
 * exactly once on every path.
 */
package com.hihonor.hnid.ui.common.login.onekey.client;

import android.content.Context;
import android.text.TextUtils;

import cn.com.chinatelecom.account.api.CtAuth;
import cn.com.chinatelecom.account.api.CtSetting;
import cn.com.chinatelecom.account.api.ResultListener;
import cn.com.chinatelecom.account.api.TraceLogger;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.JsonUtil;
import com.hihonor.hnid.common.util.Operator;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.login.onekey.OnOneKeyGetPhoneNumFinish;
import com.hihonor.hnid.ui.common.login.onekey.api.ResultApi;
import com.hihonor.hnid.ui.common.login.onekey.entity.CtData;
import com.hihonor.hnid.ui.common.login.onekey.entity.CtResult;
import com.hihonor.hnid.ui.common.login.onekey.entity.OneKeyLoginConfig;
import com.hihonor.hnid.ui.common.login.onekey.entity.Result;

class CtOneKeyLoginClient extends BaseOneKeyLoginClient {
    private static final String TAG = "CtOneKeyLoginClient";

    public CtOneKeyLoginClient(OneKeyLoginConfig config) {
        super(config);
    }

    @Override
    public String getAgreementUrl() {
        return "https://e.189.cn/sdk/agreement/detail.do?hidetop=true";
    }

    @Override
    public void getPhoneFromSdk(final OnOneKeyGetPhoneNumFinish cb) {
        sOnOneKeyGetPhoneNumFinish = cb;
        // The single configured timeout fills all three CtSetting values.
        CtSetting ctSetting = new CtSetting(config.getTimeout(), config.getTimeout(), config.getTimeout());
        CtAuth.getInstance().requestPreLogin(ctSetting, new ResultListener() {
            @Override
            public void onResult(String ctResultJson) {
                LogX.i(TAG, "getPhoneFromSdk:result:" + ctResultJson, true);
                // A null or empty response ends the lookup with an empty string.
                if (TextUtils.isEmpty(ctResultJson)) {
                    LogX.i(TAG, "getPhoneFromSdk:result is empty", true);
                    sendGetPhoneFinishMessage("");
                    return;
                }
                CtResult ctResult = null;
                try {
                    // A parse exception is logged and leaves ctResult null, which falls through to
                    // the empty-number path below.
                    ctResult = JsonUtil.jsonToBean(ctResultJson, CtResult.class);
                } catch (Exception e) {
                    LogX.i(TAG, "getPhoneFromSdk error：" + e, true);
                }
                if (ctResult != null) {
                    CtData ctData = ctResult.getData();
                    if (ctData != null) {
                        // Once data is present, its number is posted even if it is null.
                        sendGetPhoneFinishMessage(ctData.getNumber());
                        return;
                    }
                }
                LogX.i(TAG, "getPhoneFromSdk fail:" + ctResultJson, true);
                sendGetPhoneFinishMessage("");
            }
        });
    }

    @Override
    public Operator getType() {
        return Operator.CT;
    }

    @Override
    public void init(final boolean isDebugMode) {
        LogX.i(TAG, "init", true);
        Context context = ApplicationContext.getInstance().getContext();
        // isDebugMode is captured, so the logger's behaviour is fixed for the lifetime of this
        // init call.
        TraceLogger traceLogger = new TraceLogger() {
            @Override
            public void debug(String tag, String message) {
                if (isDebugMode) {
                    LogX.d(tag, message, true);
                }
            }

            @Override
            public void info(String tag, String message) {
                if (isDebugMode) {
                    LogX.i(tag, message, true);
                }
            }

            @Override
            public void warn(String tag, String message, Throwable throwable) {
                if (isDebugMode) {
                    LogX.w(tag, message + ":" + throwable.toString(), true);
                }
            }
        };
        // Must run before requestPreLogin is used, since it hands the SDK the context and
        // credentials.
        CtAuth.getInstance().init(context, config.getAppId(), config.getAppKey(), traceLogger);
    }

    @Override
    public void prefetchNumber(final ResultApi cb) {
        LogX.i(TAG, "prefetchNumber", true);
        CtSetting ctSetting = new CtSetting(config.getTimeout(), config.getTimeout(), config.getTimeout());
        CtAuth.getInstance().requestPreLogin(ctSetting, new ResultListener() {
            @Override
            public void onResult(String ctResultJson) {
                LogX.i(TAG, "prefetchNumber:result:" + ctResultJson, true);
                Result rs = new Result();
                rs.setOperator(Operator.CT);
                // An empty response and an unparseable one each produce a failed Result carrying
                // only the operator.
                if (TextUtils.isEmpty(ctResultJson)) {
                    LogX.i(TAG, "prefetchNumber:result is empty", true);
                    rs.setStatus(false);
                    if (cb != null) {
                        cb.onResult(rs);
                    }
                    return;
                }
                CtResult ctResult = null;
                try {
                    ctResult = JsonUtil.jsonToBean(ctResultJson, CtResult.class);
                } catch (Exception e) {
                    LogX.i(TAG, "prefetchNumber error：" + e, true);
                }
                if (ctResult == null) {
                    LogX.i(TAG, "prefetchNumber:ctResult is null", true);
                    rs.setStatus(false);
                    if (cb != null) {
                        cb.onResult(rs);
                    }
                    return;
                }
                // Result code 0 means success. For other codes the status is false, but code,
                // message, request id and data are still copied for the caller.
                rs.setStatus(ctResult.getResult() == 0);
                if (!rs.isStatus()) {
                    LogX.i(TAG, "prefetchNumber fail:" + ctResultJson, true);
                }
                rs.setStatusCode(ctResult.getResult());
                rs.setStatusMsg(ctResult.getMsg());
                rs.setReqId(ctResult.getReqId());
                CtData ctData = ctResult.getData();
                // Without data, the access code, auth code, number and expiry stay unset, and the
                // check below then marks the result failed.
                if (ctData != null) {
                    rs.setAccessCode(ctData.getAccessCode());
                    rs.setAuthCode(ctData.getGwAuth());
                    rs.setFakeMobile(ctData.getNumber());
                    rs.setExpiredTime(ctData.getExpiredTime());
                }
                // Both tokens are required. For example, result 0 with an accessCode but no gwAuth
                // ends with status false.
                if (TextUtils.isEmpty(rs.getAccessCode()) || TextUtils.isEmpty(rs.getAuthCode())) {
                    // 获取token失败,返回回调
                    LogX.i(TAG, "prefetchNumber fail:AccessCode or AuthCode is empty" + ctResultJson, true);
                    rs.setStatus(false);
                }
                if (cb != null) {
                    cb.onResult(rs);
                }
            }
        });
    }

    @Override
    public void release() {
        // Only logs; the CtAuth singleton is not torn down.
        LogX.i(TAG, "release", true);

    }

}
