package com.ixdario.fido.asmapi;

import com.hihonor.iap.framework.utils.logger.IapLogUtils;

public final class LoginTimeoutSource extends xn3<Boolean> {
    public final IapRequest request;

    public LoginTimeoutSource(IapRequest request) {
        this.request = request;
    }

    @Override // xn3
    public final void J(Observer2<? super Boolean> observer) {
        IapLogUtils.printlnError("CheckLoginInterceptor", request.message.getEventType() + ", checkLogin login timeout");
        observer.onNext(Boolean.FALSE);
        observer.onComplete();
    }
}
