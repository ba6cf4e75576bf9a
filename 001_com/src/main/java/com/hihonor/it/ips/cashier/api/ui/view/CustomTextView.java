package com.hihonor.it.ips.cashier.api.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.hihonor.uikit.hwtextview.widget.HwTextView;

/**
 * The agreement text of the old cashier's payments page (ips_fragment_payments).
 */
public class CustomTextView extends HwTextView {
    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
