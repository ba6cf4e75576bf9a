/*
 * Drives a bank card binding flow. requestNativeBindParam fetches bind parameters from the IAP
 * service on an I/O thread and delivers them to the listener on the main thread with status 1.
 * When asked, it then chains requestBindCardList, whose result goes to a BindCardListObserver
 * holding this instance. showBindCardActivity packs the card list, bind request, screenshot flag
 * and verify token into a Message and sends it to the IPS side through Hook. The instance fields
 * hold the latest fetched request, the card list and the verify token, and they are shared by both
 * requests and the listener.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.BindCardInfo;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.core.utils.BindCardUtils;
import com.hihonor.iap.framework.utils.JsonUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.it.ips.cashier.api.Hook;
import com.hihonor.it.ips.cashier.api.databean.IapWithIpsMsg;
import com.hihonor.it.ips.cashier.api.databean.NativeBindCardsRequest;

import java.util.HashMap;
import java.util.List;

public final class CommonBindCardOperation {
    /**
     * Looked up once, when the class loads, through ServiceLocator; its environment config
     * supplies the screenshot flag.
     */
    public static final IAPEnv iapEnv = ServiceLocator.getDefault().get(IAPEnv.class);

    public BindCardCallback listener;
    public NativeBindCardsRequest nativeBindCardsRequest;

    public List<BindCardInfo> cardInfoList;

    /**
     * The listener's params take this field, not the verifyToken argument of
     * requestNativeBindParam.
     */
    public String verifyToken;

    /**
     * 银行卡换卡运行界面
     */
    public static void showBindCardActivity(Activity activity, String sceneFrom, BindCardParams params) {
        Bundle bundle = new Bundle();

        bundle.putString("scene_from", sceneFrom);
        // The list is checked again after BindCardUtils.filterPaypalCard because the filtered
        // result may be null or empty. In that case no CardInfoList key is put in the bundle.
        if (params.cardInfoList != null && params.cardInfoList.size() > 0) {
            params.cardInfoList = BindCardUtils.filterPaypalCard(params.cardInfoList);
            if (params.cardInfoList != null && params.cardInfoList.size() > 0) {
                String json = JsonUtil.toJson(params.cardInfoList);
                bundle.putString("CardInfoList", json);
            }
        }

        if (params.nativeBindCardsRequest != null) {
            bundle.putSerializable("NativeBindCardsRequest", params.nativeBindCardsRequest);
        }

        IapLogUtils.printlnDebug("CommonBindCardOperation", "mIapEnv.getEnvConfig().noSecureScreenMode = " + iapEnv.getEnvConfig().noSecureScreenMode);
        bundle.putBoolean("is_allow_screen_shot", iapEnv.getEnvConfig().noSecureScreenMode);
        IapWithIpsMsg iapWithIpsMsg = new IapWithIpsMsg();

        // Every flag on the IPS message starts false, and the result code and message start empty.
        // Only the activity and the verify token carry caller data.
        iapWithIpsMsg.setFirstAddNewBankCard(false);
        iapWithIpsMsg.setUsingBindedCard(false);
        iapWithIpsMsg.setPayPwdIsSet(false);
        iapWithIpsMsg.setResultCode("");
        iapWithIpsMsg.setResultMsg("");
        iapWithIpsMsg.setActivity(activity);
        iapWithIpsMsg.setmVerifyToken(params.verifyToken);

        IapLogUtils.printlnDebug("CommonBindCardOperation", "send showIpsBindCardActivity to ips");
        // Message.obtain reuses a pooled Message. The bundle carries the parameters, obj carries
        // the IapWithIpsMsg, and what is set to 10021.
        Message msg = Message.obtain();
        msg.what = 10021;
        msg.obj = iapWithIpsMsg;
        msg.setData(bundle);
        Hook.sendMessageToIps(msg);
    }

    public final void requestNativeBindParam(final Activity activity, boolean needCardList, final String scene, final String verifyToken) {
        HashMap<String, String> headerMap = new HashMap<>();
        HashMap<String, Object> queryParamsMap = new HashMap<>();

        // scene and callBackUrl go in both the query and the headers, while verifyToken goes only
        // in the query.
        queryParamsMap.put("scene", scene);
        queryParamsMap.put("callBackUrl", "iap://bindcard/result");
        queryParamsMap.put("verifyToken", verifyToken);
        headerMap.put("scene", scene);
        headerMap.put("callBackUrl", "iap://bindcard/result");
        // The log shows only whether the token is null, never its value.
        IapLogUtils.printlnDebug("CommonBindCardOperation", "verifyToken" + (verifyToken == null ? "null" : "***"));

        // The request runs on the io scheduler and its results are observed on the Android main
        // thread, so the listener is always called on the main thread.
        ServiceLocator.getDefault()
                .get(IAP.class)
                .getNativeBindParam(headerMap, queryParamsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<NativeBindCardsRequest>() {
                    @Override
                    public void onSuccess(BaseResponse<NativeBindCardsRequest> data) {
                        // The response is stored before the listener is notified, so the params
                        // built here and the field stay in step.
                        nativeBindCardsRequest = data.getData();

                        if (listener != null) {
                            BindCardParams params = new BindCardParams(nativeBindCardsRequest, cardInfoList);
                            params.verifyToken = CommonBindCardOperation.this.verifyToken;
                            listener.onSuccess2(1, params);
                        }

                        // The card list is requested only after a successful bind-parameter
                        // response, and only after the listener has been notified. A failure stops
                        // the chain.
                        if (needCardList) {
                            requestBindCardList();
                        }
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        IapLogUtils.printlnInfo("CommonBindCardOperation", "get  onFail--" + s);
                        if (listener != null) {
                            listener.onFailure2(1, new ErrorDataBean(i, s));
                        }
                    }
                });
    }

    private void requestBindCardList() {
        HashMap<String, String> headerMap = new HashMap<>();
        HashMap<String, Object> queryParamsMap = new HashMap<>();

        // The scene is fixed at "0" whatever scene the caller passed, and no headers are sent.
        queryParamsMap.put("scene", "0");

        ServiceLocator.getDefault()
                .get(IAP.class)
                .getCardList(headerMap, queryParamsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BindCardListObserver(this));
    }

    /**
     * Plain holder that carries the bind request, card list and verify token between the fetch and
     * showBindCardActivity.
     */
    public static final class BindCardParams {
        public NativeBindCardsRequest nativeBindCardsRequest;

        public List<BindCardInfo> cardInfoList;

        public String verifyToken;

        public BindCardParams() {
        }

        public BindCardParams(NativeBindCardsRequest nativeBindCardsRequest, List<BindCardInfo> cardInfoList) {
            this.nativeBindCardsRequest = nativeBindCardsRequest;
            this.cardInfoList = cardInfoList;
        }
    }

    /**
     * Within this class, both methods receive status 1.
     */
    public interface BindCardCallback {
        void onSuccess2(int status, BindCardParams params);

        void onFailure2(int status, ErrorDataBean errorData);
    }
}
