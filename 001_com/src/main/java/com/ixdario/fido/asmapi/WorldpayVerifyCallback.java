package com.ixdario.fido.asmapi;

import com.hihonor.it.ips.cashier.api.PaymentsFragment;
import com.hihonor.it.ips.cashier.api.databean.IThreeDsCallback;

/**
 * The cashier's loading state while the Worldpay 3-D Secure result is verified (PaymentsFragment):
 * the cashier screen shows its loading and hides it when the verification ends.
 */
public final class WorldpayVerifyCallback implements IThreeDsCallback {
    public final PaymentsFragment fragment;

    public WorldpayVerifyCallback(PaymentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void show3DsLoading() {
        fragment.payActivity.showLoading();
    }

    @Override
    public final void dismiss3DsLoading() {
        fragment.payActivity.hideLoading();
    }
}
