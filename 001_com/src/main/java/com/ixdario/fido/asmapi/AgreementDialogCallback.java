/*
 * Turns the agreement dialog's outcome into one AmsOrderStatus, emitted to the emitter that
 * AgreementCheckInterceptor blocks on. A failed agreement forwards the failure code as unsigned. A
 * successful one also rate-limits repeat orders per product and calling package, using a timestamp
 * kept in MmkvStore.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.core.ObservableEmitter;
import com.hihonor.iap.core.ams.AmsManager;
import com.hihonor.iap.core.bean.AmsOrderStatus;
import com.hihonor.iap.framework.aidl.IapMessage;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public final class AgreementDialogCallback implements AmsManager.OnAmsCallback {
    private static final String TAG = "CheckAgreementInterceptor";

    public final IapMessage message;
    public final ObservableEmitter<AmsOrderStatus> emitter;

    public AgreementDialogCallback(IapMessage message, ObservableEmitter<AmsOrderStatus> emitter) {
        this.message = message;
        this.emitter = emitter;
    }

    @Override
    public final void onAmsAgreeSuccess() {
        Map<String, String> bodyData = new HashMap<>();
        try {
            // The body must carry a HashMap under message_body_data; a missing body or a
            // conversion error is logged and leaves bodyData empty.
            Serializable serializable = Objects.requireNonNull(message.getBody()).getSerializable("message_body_data");
            if (serializable instanceof HashMap<?, ?>) {
                bodyData = (HashMap<String, String>) serializable;
            }
        } catch (Exception e) {
            ExceptionLogger.log(e, new StringBuilder("convert err "), TAG);
        }

        if (bodyData.isEmpty()) {
            IapLogUtils.printlnInfo(TAG, "checkStatusAndShowAmsDialog rsp, beanToMap Empty");
            emitter.onNext(new AmsOrderStatus(10409, false));
            emitter.onComplete();
        } else {
            String productId = bodyData.get("productId");
            String packageName = message.getHeader().getString("x-iap-packageName", "");
            // Key example: productId p1 from package com.app gives p1_com.app; a missing productId
            // formats as null.
            String key = String.format(Locale.ROOT, "%s_%s",
                    productId, packageName);

            Long lastTime = MmkvStore.getLong(key);
            long currentTime = System.currentTimeMillis();
            // A stored time of zero is treated as the first order for this key: it records the
            // current time and reports success.
            if (lastTime == 0L) {
                IapLogUtils.printlnInfo(TAG, "checkStatusAndShowAmsDialog rsp, lastTime == 0");
                MmkvStore.putLong(key, currentTime);
                emitter.onNext(new AmsOrderStatus(0, true));

            } else if (Math.abs(currentTime - lastTime) > 2000L) {
                // A stored time more than 2000 ms from now in either direction, as abs allows,
                // counts as a new order and refreshes the stored time.
                MmkvStore.putLong(key, currentTime);
                IapLogUtils.printlnInfo(TAG, "checkStatusAndShowAmsDialog rsp, ORDER_STATE_SUCCESS");
                emitter.onNext(new AmsOrderStatus(0, true));

            } else {
                // Example: stored 10000, now 11500, difference 1500, so the order is refused with
                // 80110 unsigned and the stored time is kept.
                IapLogUtils.printlnInfo(TAG, "checkStatusAndShowAmsDialog rsp, ORDER_STATE_FREQUENT_PURCHASES");
                emitter.onNext(new AmsOrderStatus(80110, false));
            }
        }
        emitter.onComplete();
    }

    @Override
    public final void onAmsAgreeFail(int code, String msg) {
        IapLogUtils.printlnError(TAG,
                "checkStatusAndShowAmsDialog rsp, onAmsAgreeFail code: " + code + ", " + "msg: " + msg);
        // The dialog's own failure code is passed through unchanged, so intercept builds its error
        // from it.
        emitter.onNext(new AmsOrderStatus(code, false));
        emitter.onComplete();
    }
}
