/*
 * Relays a click on a payment method row to an item click listener. It passes along the clicked
 * view, the row's holder, the holder's data cast to AddPaymentMethodBean, and the holder's
 * position. onClicked overrides the hook of the fast-click base listener.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import com.hihonor.iap.core.api.OnFastClickListener;
import com.hihonor.iap.core.bean.AddPaymentMethodBean;
import com.hihonor.iap.core.ui.inside.PaymentMethodAdapter.PaymentMethodViewHolder;

public final class PaymentMethodClickListener extends OnFastClickListener {
    public final PaymentMethodViewHolder firstCallback;
    public final OnItemClickListener clickCallback;

    public PaymentMethodClickListener(PaymentMethodViewHolder pvh,
                                      OnItemClickListener listener) {
        firstCallback = pvh;
        clickCallback = listener;
    }

    @Override
    public final void onClicked(View v) {
        // A null listener makes the click do nothing. Data and position are read at click time, so
        // a rebound holder reports its current row. Data that is not an AddPaymentMethodBean
        // throws ClassCastException here.
        if (clickCallback != null) {
            clickCallback.onItemClick(v,
                    firstCallback, (AddPaymentMethodBean) firstCallback.data, firstCallback.position);
        }
    }
}
