package com.hihonor.it.ips.cashier.api.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;

/**
 * The scroll view of the old cashier's payments page (ips_fragment_payments).
 */
public class CashierScrollView extends HwScrollView {
    public CashierScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
