package com.hihonor.it.ips.cashier.common.api;

import android.content.Context;

import com.hihonor.it.ips.cashier.common.model.entity.CashierPaymentData;
import com.hihonor.it.ips.cashier.common.view.AbstractPayToolView;

/**
 * A payment channel plug-in that also draws its own item in the pay tool list.
 */
public interface IpsPayToolChannel extends IpsPaymentChannel {
    AbstractPayToolView getPayToolItemView(Context context, AbstractPayToolView.IPayToolListener listener,
            CashierPaymentData.PayTool payTool);
}
