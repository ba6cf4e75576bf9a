/*
 * Lets a request continue down an interceptor chain only when a user is signed in. intercept skips
 * the check when the request header sets can_ignore_login_check. Otherwise, when there is no user
 * info, it starts a login prompt through checkLogin and blocks for the outcome, which
 * LoginStatusListener or, after the timeout, LoginTimeoutSource supplies. A false outcome returns
 * an error response instead of calling proceed.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Observable;
import android.os.BaseBundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.iap.core.api.IapServiceManagerUtils;
import com.hihonor.iap.core.dispatcher.Dispatcher;
import com.hihonor.iap.core.dispatcher.Interceptor2;
import com.hihonor.iap.core.utils.ErrorUtils;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.util.concurrent.TimeUnit;

public final class CheckLoginInterceptor implements Interceptor2 {
    private static final String TAG = "CheckLoginInterceptor";

    /**
     * Shared across all requests and set to TRUE when an order or purchase event arrives without
     * user info; nothing in this class sets it back.
     */
    public static Boolean notLoggedIn = Boolean.FALSE;

    @Nullable
    @Override
    public final ApiResponse intercept(@NonNull Interceptor2.Chain chain) {
        // The cast throws ClassCastException if the chain is any other Interceptor2.Chain
        // implementation.
        Dispatcher.InterceptorChain realInterceptorChain = (Dispatcher.InterceptorChain) chain;
        IapRequest request = realInterceptorChain.request;
        BaseBundle headMessage = request.message.getHeader();
        // A missing header or an absent key yields false, so the login check runs.
        if (headMessage != null && headMessage.getBoolean("can_ignore_login_check")) {
            IapLogUtils.printlnInfo(TAG, "eventType: " + request.message.getEventType() + ", Ignore login Check");
            return realInterceptorChain.proceed(request);
        }
        UserInfo2 userInfo2 = IapServiceManagerUtils.getIUser().getUserInfo();
        if (userInfo2 == null && (TextUtils.equals(request.message.getEventType(), "msg_create_product_order_intent")
                || TextUtils.equals(request.message.getEventType(), "msg_create_product_order_with_price_intent")
                || TextUtils.equals(request.message.getEventType(), "msg_create_purchase_intent_direct"))) {
            IapLogUtils.printlnInfo(TAG, "not login");
            notLoggedIn = Boolean.TRUE;
        }

        boolean isLogin = false;
        if (userInfo2 != null) {
            isLogin = true;
        } else {
            // Wait up to 90 seconds for a login result; a timeout counts as not logged in
            isLogin = Observable.<Boolean>create(this::checkLogin)
                    .timeout(90L, TimeUnit.SECONDS, new LoginTimeoutSource(request))
                    .blockingFirst(Boolean.FALSE);
        }

        IapLogUtils.printlnInfo(TAG, "eventType: " + request.message.getEventType() + ", isLogin: " + isLogin);
        // Reached when the blocking wait got FALSE from a callback or from the timeout source; the
        // rest of the chain is not called.
        if (!isLogin) {
            return new ApiResponse(request, ErrorUtils.generateApiException(80005), null);
        }
        return realInterceptorChain.proceed(request);
    }


    private void checkLogin(ObservableEmitter<Boolean> d) throws Throwable {
        // The listener is registered before logout() so a result reported during that call still
        // reaches the emitter.
        IapServiceManagerUtils.getIUser().registerCallback(new LoginStatusListener(d));
        // logout() of the login service opens the login guide when no account is signed in.
        IapServiceManagerUtils.getIUser().logout();
    }
}
