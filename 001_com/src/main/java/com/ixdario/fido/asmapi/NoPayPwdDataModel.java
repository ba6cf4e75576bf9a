/*
 * Builds password-free payment requests and sends them through the IAP service looked up from
 * ServiceLocator, returning RxJava Observables. queryPwdFreeBase turns a risk-control body into a
 * query request. If the package name or version is empty, it fills both from the app context, then
 * adds the order id, user id, scene id and a token flag. queryBillPwdFree and
 * queryPaymentVerifyToken both call it with different scenes. queryPaymentVerifyToken reduces the
 * response to a verify token string, where an empty string stands for every failure.
 * setPwdFreeStatus sends a separate set request with user and device ids, auth type and a token.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.core.Observable;
import android.content.Context;
import android.text.TextUtils;

import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.pwdfree.PwdFreeQueryRequest;
import com.hihonor.iap.core.bean.pwdfree.PwdFreeQueryResponse;
import com.hihonor.iap.core.bean.pwdfree.PwdFreeSetRequest;
import com.hihonor.iap.core.bean.riskcontrol.RiskControlBean;
import com.hihonor.iap.core.utils.AssembleRequestInfoUtils;
import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.framework.utils.JsonUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.util.HashMap;

public class NoPayPwdDataModel {
    private static final String TAG = "NoPayPwdDataModel";

    private static final String SCENE_ID_QUERY = "billQuery";
    private static final String SCENE_ID_PAYMENT = "payment";

    public final Observable<BaseResponse<PwdFreeQueryResponse>> queryPwdFreeBase(
            String riskScene, String orderId, String sceneId) {
        RiskControlBean riskControlBean = AssembleRequestInfoUtils.getRiskControlBody(riskScene);
        // Fall back to this app's own package and version when the risk body lacks them
        if (TextUtils.isEmpty(riskControlBean.getPkgName())
                || TextUtils.isEmpty(riskControlBean.getAppVersion())) {
            Context context = AppContextHolder2.getInstance().getContext();
            riskControlBean.setPkgName(context.getPackageName());
            // The version is looked up for the package name set just above, so both fields
            // describe the same app; both are overwritten even if only one was empty.
            riskControlBean.setAppVersion(HeaderUtils.getVersionName(context, riskControlBean.getPkgName()));
        }
        // A JSON round trip copies the risk-control fields whose names match into the request; if
        // parsing yields null, a blank request is used and those fields are lost.
        PwdFreeQueryRequest pwdFreeQueryRequest =
                JsonUtil.parse(JsonUtil.toJson(riskControlBean), PwdFreeQueryRequest.class);
        if (null == pwdFreeQueryRequest) {
            pwdFreeQueryRequest = new PwdFreeQueryRequest();
        }
        pwdFreeQueryRequest.setOrderId(orderId);
        pwdFreeQueryRequest.setUserId(ConfigUtil.getUUid());
        // Asks for a token in the reply; queryPaymentVerifyToken later reads getVerifyToken from
        // the response data.
        pwdFreeQueryRequest.setReturnToken(true);
        pwdFreeQueryRequest.setSceneId(sceneId);
        // Logs the whole request, including the user id, at debug level.
        IapLogUtils.printlnDebug(TAG, "queryPwdFreeBase request: " + JsonUtil.toJson(pwdFreeQueryRequest));
        HashMap<String, String> map = new HashMap<>();
        // The map is passed empty; no entries are added anywhere in this class.
        return ServiceLocator.getDefault().get(IAP.class).queryPwdFree(map, pwdFreeQueryRequest);
    }

    public Observable<BaseResponse<PwdFreeQueryResponse>> queryBillPwdFree() {
        // Uses "0" for both the risk scene and the order id, with the billQuery scene.
        return queryPwdFreeBase("0","0", SCENE_ID_QUERY);
    }

    public Observable<String> queryPaymentVerifyToken(String riskScene, String orderId) {
        return queryPwdFreeBase(riskScene, orderId, SCENE_ID_PAYMENT)
                .map(pwdFreeQueryResponseBaseResponse -> {
                    if (!pwdFreeQueryResponseBaseResponse.isSuccessful()) {
                        IapLogUtils.printlnError(TAG, "queryPwdFree onFail "
                                + pwdFreeQueryResponseBaseResponse.getCode()
                                + ", msg: "
                                + pwdFreeQueryResponseBaseResponse.getMessage());
                        return "";
                    }
                    if (null == pwdFreeQueryResponseBaseResponse.getData()) {
                        IapLogUtils.printlnError(TAG, "queryPwdFree succeed, but data = null");
                        return "";
                    }
                    PwdFreeQueryResponse pwdFreeQueryResponse =
                            pwdFreeQueryResponseBaseResponse.getData();
                    if (!TextUtils.isEmpty(pwdFreeQueryResponse.getVerifyToken())) {
                        IapLogUtils.printlnDebug(TAG, "queryPwdFree succeed");
                        return pwdFreeQueryResponse.getVerifyToken();
                    }
                    IapLogUtils.printlnDebug(TAG, "queryPwdFree succeed, but "
                            + pwdFreeQueryResponse.toString());
                    return "";
                }).onErrorReturn(throwable -> {
                    IapLogUtils.printlnError(TAG, "queryPwdFree error, " + throwable.getMessage());
                    return "";
                });
    }

    public Observable<BaseResponse<Object>> setPwdFreeStatus(Context context, int authType,
                                                                   String verifyToken) {
        HashMap<String, String> map = new HashMap<>();
        // Unlike the query, this request carries no risk-control fields; it holds only ids from
        // ConfigUtil, the auth type and the given token.
        PwdFreeSetRequest pwdFreeSetRequest = new PwdFreeSetRequest();
        pwdFreeSetRequest.setUserId(ConfigUtil.getUUid());
        pwdFreeSetRequest.setDeviceID(ConfigUtil.getUDid());
        pwdFreeSetRequest.setAuthType(authType);
        pwdFreeSetRequest.setVerifyToken(verifyToken);
        return ServiceLocator.getDefault().get(IAP.class).setPwdFree(map, pwdFreeSetRequest);
    }

}
