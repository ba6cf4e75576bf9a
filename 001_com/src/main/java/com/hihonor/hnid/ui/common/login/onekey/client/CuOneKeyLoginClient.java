/*
 * Adapter for the SDKManager / UiOauthManager SDK. init sets debug mode, initialises the SDK with
 * the app id and key, and turns caching off. Both lookup methods call UiOauthManager.login with
 * the configured timeout and receive either onFailed or onSuccess. In both, the response object's
 * toString() is parsed into CuData. release asks SDKManager to release its connection.
 */
package com.hihonor.hnid.ui.common.login.onekey.client;

import android.text.TextUtils;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.JsonUtil;
import com.hihonor.hnid.common.util.Operator;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.login.onekey.OnOneKeyGetPhoneNumFinish;
import com.hihonor.hnid.ui.common.login.onekey.api.ResultApi;
import com.hihonor.hnid.ui.common.login.onekey.entity.CuData;
import com.hihonor.hnid.ui.common.login.onekey.entity.OneKeyLoginConfig;
import com.hihonor.hnid.ui.common.login.onekey.entity.Result;
import com.sdk.base.api.CallBack;
import com.sdk.base.module.manager.SDKManager;
import com.sdk.mobile.manager.login.cucc.UiOauthManager;

class CuOneKeyLoginClient extends BaseOneKeyLoginClient {
    private static final String TAG = "CuOneKeyLoginClient";

    public CuOneKeyLoginClient(OneKeyLoginConfig config) {
        super(config);
    }

    @Override
    public String getAgreementUrl() {
        return "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html";
    }

    @Override
    public void getPhoneFromSdk(OnOneKeyGetPhoneNumFinish cb) {
        sOnOneKeyGetPhoneNumFinish = cb;
        // onFailed posts an empty number; onSuccess posts a number only when it can be parsed.
        UiOauthManager.getInstance(ApplicationContext.getInstance().getContext())
                .login(config.getTimeout(), new CallBack() {
                    @Override
                    public void onFailed(int type, int code, String msg, String seq) {
                        LogX.i(TAG, "getPhoneFromSdk fail:" + msg, true);
                        sendGetPhoneFinishMessage("");
                    }

                    @Override
                    public void onSuccess(int type, String sdkAuthCode, int code, Object response, String seq) {
                        // The log labels do not match the parameters: "code" prints type, "msg"
                        // prints the second argument and "status" prints code.
                        LogX.i(TAG, "getPhoneFromSdk response code=" + type + ";msg=" + sdkAuthCode + ";status=" + code + ";seq="
                                + seq, true);
                        // A result counts only when type is 0 and a response exists. Otherwise, or
                        // if parsing fails, an empty string is posted.
                        if (type == 0 && response != null) {
                            LogX.i(TAG, "getPhoneFromSdk response:" + response.toString(), true);
                            CuData cuData = null;
                            try {
                                cuData = JsonUtil.jsonToBean(response.toString(), CuData.class);
                            } catch (Exception e) {
                                LogX.e(TAG, "getPhoneFromSdk response error:" + e, true);
                            }
                            if (cuData != null) {
                                // The parsed fakeMobile is posted even when it is null.
                                sendGetPhoneFinishMessage(cuData.getFakeMobile());
                                return;
                            }
                        }
                        sendGetPhoneFinishMessage("");
                    }
                });
    }

    @Override
    public Operator getType() {
        return Operator.CU;
    }

    @Override
    public void init(boolean isDebugMode) {
        LogX.i(TAG, "init", true);
        // Debug mode is set before init, and init runs before either login call can be made.
        SDKManager.setDebug(isDebugMode);
        SDKManager.init(ApplicationContext.getInstance().getContext(), config.getAppId(), config.getAppKey());
        SDKManager.setUseCache(false);
    }

    @Override
    public void prefetchNumber(ResultApi cb) {
        LogX.i(TAG, "prefetchNumber", true);
        UiOauthManager.getInstance(ApplicationContext.getInstance().getContext())
                .login(config.getTimeout(), new CallBack() {
                    @Override
                    public void onFailed(int type, int code, String msg, String seq) {
                        // The failure Result carries the SDK's code, message and sequence id as
                        // reqId, with status false.
                        Result rs = new Result();
                        rs.setOperator(Operator.CU);
                        rs.setReqId(seq);
                        rs.setStatus(false);
                        rs.setStatusCode(code);
                        rs.setStatusMsg(msg);
                        // Status was set to false just above, so this log runs on every failure.
                        if (!rs.isStatus()) {
                            // 获取token失败,返回回调
                            LogX.i(TAG, "prefetchNumber fail:" + msg, true);
                        }
                        if (cb != null) {
                            cb.onResult(rs);
                        }
                    }

                    @Override
                    public void onSuccess(int type, String msg, int code, Object response, String seq) {
                        Result rs = new Result();
                        rs.setOperator(Operator.CU);
                        rs.setReqId(seq);
                        // Success depends only on type being 0, and the code and message are
                        // copied whatever the outcome.
                        rs.setStatus(type == 0);
                        rs.setStatusCode(code);
                        rs.setStatusMsg(msg);

                        LogX.i(TAG, "prefetchNumber response code=" + type + ";msg=" + msg + ";status=" + code + ";seq="
                                + seq, true);
                        if (rs.isStatus() && response != null) {
                            LogX.i(TAG, "prefetchNumber response:" + response.toString(), true);
                            CuData cuData = null;
                            try {
                                cuData = JsonUtil.jsonToBean(response.toString(), CuData.class);
                            } catch (Exception e) {
                                LogX.e(TAG, "prefetchNumber response error:" + e, true);
                            }
                            if (cuData != null) {
                                rs.setFakeMobile(cuData.getFakeMobile());
                                // No expiry comes from this SDK, so 0 is stored.
                                rs.setExpiredTime(0L);
                                rs.setAccessCode(cuData.getAccessCode());
                            }
                        }

                        // A missing access code turns an apparent success into a failure. For
                        // example, type 0 with an unparseable response leaves accessCode null, so
                        // status becomes false.
                        if (TextUtils.isEmpty(rs.getAccessCode())) {
                            // 获取token失败,返回回调
                            LogX.i(TAG, "prefetchNumber fail:AccessCode is empty" + rs, true);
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
        // Unlike the other clients, this one actually releases an SDK resource here.
        SDKManager.releaseConnect(ApplicationContext.getInstance().getContext());
    }

}
