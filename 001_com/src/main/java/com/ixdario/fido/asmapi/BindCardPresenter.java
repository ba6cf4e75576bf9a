/*
 * Starts card binding for an IAP page and reports results back through the page it holds.
 * bindCardByNativeCashier reads the IAPEnv service and either hands off to a
 * CommonBindCardOperation or falls back to bindCardByScene, and verifyPayPalToken sends a separate
 * native-bind-param request. Network calls run on the io scheduler and deliver on the Android main
 * thread. The observers receive this presenter so they can call showMessage and dismissLoading,
 * which do nothing once activity is null.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import android.app.Activity;

import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.core.ui.activity.BaseIapActivity;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.util.HashMap;

public final class BindCardPresenter {
    /**
     * Public and nullable, and both UI helpers check it before each use, so setting it to null
     * silences any later callbacks.
     */
    public BaseIapActivity activity;

    public BindCardPresenter(BaseIapActivity activity) {
        this.activity = activity;
    }

    public final void showMessage(String text) {
        if (activity != null) {
            activity.showDialog(text, null);
        }
    }

    public final void dismissLoading() {
        if (activity != null) {
            activity.dismissLoading();
        }
    }

    /**
     * 使用原生收银台时走原生绑卡，否则按场景绑卡
     *
     * @param activity 当前页面
     * @param scene 绑卡场景
     * @param channelCode 渠道编码
     */
    public final void bindCardByNativeCashier(Activity activity, String scene, String channelCode) {
        // Services are looked up from the default ServiceLocator on every call, so the cashier
        // mode is read fresh each time instead of being fixed at construction.
        if (ServiceLocator.getDefault().get(IAPEnv.class).useNativeCashier()) {
            CommonBindCardOperation operation = new CommonBindCardOperation();
            operation.verifyToken = channelCode;
            // The listener wraps this presenter, so the native flow reports to the same page as
            // the scene flow.
            operation.listener = new AccountCallbackImpl(this);
            operation.requestNativeBindParam(activity, false, scene, channelCode);
        } else {
            bindCardByScene(scene);
        }
    }

    /**
     * 按场景请求绑卡
     *
     * @param scene 绑卡场景
     */
    public final void bindCardByScene(String scene) {
        // Both maps get the same scene and callback URL, because bindCard takes a string-valued
        // map and an object-valued map side by side.
        HashMap<String, String> postRequestBody = new HashMap<>();
        HashMap<String, Object> postRequestBodyKeyObjectMap = new HashMap<>();
        postRequestBodyKeyObjectMap.put("scene", scene);
        postRequestBodyKeyObjectMap.put("callBackUrl", "iap://bindcard/result");
        postRequestBody.put("scene", scene);
        postRequestBody.put("callBackUrl", "iap://bindcard/result");
        // Subscribing on io keeps the request off the main thread, and observing on the main
        // thread lets BindCardCallback touch the activity directly.
        ServiceLocator.getDefault().get(IAP.class).bindCard(postRequestBody, postRequestBodyKeyObjectMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BindCardCallback(this));
    }

    /**
     * PayPal验证token
     *
     * @param scene 绑卡场景
     * @param token PayPal验证token
     */
    public final void verifyPayPalToken(String scene, String token) {
        HashMap<String, String> postRequestBody = new HashMap<>();
        HashMap<String, Object> postRequestBodyKeyObjectMap = new HashMap<>();
        postRequestBodyKeyObjectMap.put("scene", scene);
        postRequestBodyKeyObjectMap.put("callBackUrl", "iap://bindcard/result");
        postRequestBody.put("scene", scene);
        postRequestBody.put("callBackUrl", "iap://bindcard/result");
        IapLogUtils.printlnDebug("p9", "PayPal verifyToken");
        // The token goes only into the object map, after the shared entries, so the string map
        // matches the one bindCardByScene sends.
        postRequestBodyKeyObjectMap.put("verifyToken", token);
        ServiceLocator.getDefault().get(IAP.class).getNativeBindParam(postRequestBody, postRequestBodyKeyObjectMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NativeBindCardsObserver(this, token));
    }
}
