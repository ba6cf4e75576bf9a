/*
 * Bridges login callbacks to the Observable that CheckLoginInterceptor waits on: a login emits
 * true, a logout or cancel emits false, and each path ends the stream.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.core.ObservableEmitter;
import com.hihonor.iap.core.api.IapServiceManagerUtils;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

public final class LoginStatusListener implements IapLoginCallback {
    public final ObservableEmitter<Boolean> emitter;

    public LoginStatusListener(ObservableEmitter<Boolean> d) {
        this.emitter = d;
    }

    @Override
    public final void onLogin() {
        emitResult(true);
    }

    @Override
    public final void onLogout() {
        IapLogUtils.printlnError("CheckLoginInterceptor", "checkLogin loginOut");
        emitResult(false);
    }

    @Override
    public final void onCancel() {
        IapLogUtils.printlnError("CheckLoginInterceptor", "checkLogin cancel");
        emitResult(false);
    }

    public final void emitResult(boolean isLogin) {
        // Unregistering first stops this listener from receiving later login events once its
        // single result is sent; onComplete after onNext lets blockingFirst return.
        IapServiceManagerUtils.getIUser().unregisterCallback(this);
        emitter.onNext(isLogin);
        emitter.onComplete();
    }
}
