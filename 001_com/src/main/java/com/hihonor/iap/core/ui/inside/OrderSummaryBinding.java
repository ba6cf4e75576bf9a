/*
 * Abstract holder for an order summary made of five row containers and four text views. A subclass
 * passes the nine views to the constructor, and each becomes a public final field for callers to
 * fill in.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public abstract class OrderSummaryBinding extends ViewDataBinding {
    @NonNull
    public final HwColumnLinearLayout orderInfoRow;

    @NonNull
    public final HwColumnLinearLayout productRow;

    @NonNull
    public final HwColumnLinearLayout amountRow;

    @NonNull
    public final HwColumnLinearLayout taxRow;

    @NonNull
    public final HwColumnLinearLayout remarkRow;

    @NonNull
    public final HwTextView titleText;

    @NonNull
    public final HwTextView valueText;

    @NonNull
    public final HwTextView noteText;

    @NonNull
    public final HwTextView footerText;

    /**
     * The order is positional: the five layouts come first, from orderInfoRow to remarkRow, then
     * the four texts. Passing them in another order binds the wrong rows.
     */
    public OrderSummaryBinding(Object object, View view, HwColumnLinearLayout hwColumnLinearLayout, HwColumnLinearLayout hwColumnLinearLayout2, HwColumnLinearLayout hwColumnLinearLayout3, HwColumnLinearLayout hwColumnLinearLayout4, HwColumnLinearLayout hwColumnLinearLayout5, HwTextView hwTextView, HwTextView hwTextView2, HwTextView hwTextView3, HwTextView hwTextView4) {
        // Zero observable local fields, so changes to data are never pushed to these views
        // automatically.
        super(object, view, 0);
        orderInfoRow = hwColumnLinearLayout;
        productRow = hwColumnLinearLayout2;
        amountRow = hwColumnLinearLayout3;
        taxRow = hwColumnLinearLayout4;
        remarkRow = hwColumnLinearLayout5;
        titleText = hwTextView;
        valueText = hwTextView2;
        noteText = hwTextView3;
        footerText = hwTextView4;
    }
}
