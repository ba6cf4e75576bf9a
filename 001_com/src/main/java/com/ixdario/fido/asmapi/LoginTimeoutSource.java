/*
 * Observable used as the timeout fallback in CheckLoginInterceptor; each subscriber immediately
 * gets one FALSE and completion, and the event type is logged.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

public final class LoginTimeoutSource extends Observable<Boolean> {
    public final IapRequest request;

    public LoginTimeoutSource(IapRequest request) {
        this.request = request;
    }

    @Override // Observable
    public final void subscribeActual(Observer<? super Boolean> observer) {
        // The Observer contract requires onSubscribe before any other signal; an empty Disposable
        // is enough since nothing runs afterwards to cancel.
        observer.onSubscribe(Disposable.empty());
        IapLogUtils.printlnError("CheckLoginInterceptor", request.message.getEventType() + ", checkLogin login timeout");
        observer.onNext(Boolean.FALSE);
        observer.onComplete();
    }
}
