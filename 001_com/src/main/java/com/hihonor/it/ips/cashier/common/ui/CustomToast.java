package com.hihonor.it.ips.cashier.common.ui;

import android.content.Context;
import android.widget.Toast;

/**
 * The cashier's toast with its own view (UiUtils.showCustomToast).
 */
public class CustomToast extends Toast {
    public CustomToast(Context context) {
        super(context);
    }
}
