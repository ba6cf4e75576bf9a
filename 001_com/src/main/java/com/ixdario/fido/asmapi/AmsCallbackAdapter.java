/*
 * Bridges AmsManager's callback interface to an RxJava emitter so a caller can wait for the
 * outcome of the agreement dialog. Only the agree success and agree failure callbacks emit a
 * status and complete the stream. Every other callback is handed, together with this adapter, to a
 * static AmsCallbacks helper.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.core.ObservableEmitter;
import com.hihonor.iap.core.ams.AmsManager;
import com.hihonor.iap.core.bean.AmsOrderStatus;

public final class AmsCallbackAdapter implements AmsManager.OnAmsCallback {
    private final ObservableEmitter<AmsOrderStatus> emitter;

    public AmsCallbackAdapter(ObservableEmitter<AmsOrderStatus> cycleScopeEmitter) {
        this.emitter = cycleScopeEmitter;
    }

    @Override
    public void onAmsAgreeRequest() {
        AmsCallbacks.queryOrderDetail(this);
    }

    @Override
    public void onAmsAgreeSuccess() {
        // Emits code 0 with the true flag before completing, so a blockingFirst subscriber gets
        // this item rather than an empty completion.
        emitter.onNext(new AmsOrderStatus(0, true));
        emitter.onComplete();
    }

    @Override
    public void onAmsRequestSuccess(AmsOrderStatus amsOrderStatus) {
        AmsCallbacks.notifyOrderStatus(this, amsOrderStatus);
    }

    @Override
    public void onAmsDialogShow() {
        AmsCallbacks.queryUserInfo(this);
    }

    @Override
    public void onAmsAgreeFail(int code, String message) {
        emitter.onNext(new AmsOrderStatus(code, false));
        emitter.onComplete();
    }

    @Override
    public void onAmsActivityShow() {
        AmsCallbacks.queryOrderList(this);
    }

    @Override
    public void onAmsRequestFail(int code, String message) {
        AmsCallbacks.queryUserInfoFailed(this, code, message);
    }

    @Override
    public void onAmsDialogDismiss() {
        AmsCallbacks.queryRefundStatus(this);
    }

    @Override
    public void onAmsDialogClickAgree() {
        AmsCallbacks.queryPaymentStatus(this);
    }
}
