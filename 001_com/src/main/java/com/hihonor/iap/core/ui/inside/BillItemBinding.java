/*
 * Abstract holder for the views of one bill row: two icons, a text column, a summary container and
 * five text views, each kept in a final field that a subclass fills through the constructor. It
 * registers no observable local fields.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnRelativeLayout;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public abstract class BillItemBinding extends ViewDataBinding {
    @NonNull
    public final HwTextView amount;
    @NonNull
    public final HwTextView amountSymbol;
    @NonNull
    public final HwTextView couponType;
    @NonNull
    public final HwImageView leftIcon;
    @NonNull
    public final HwImageView rightIcon;
    @NonNull
    public final HwTextView secondaryText;
    @NonNull
    public final HwTextView tertiaryText;
    @NonNull
    public final HwColumnLinearLayout textLayout;
    @NonNull
    public final HwColumnRelativeLayout summaryLayout;

    @SuppressWarnings("PMD.ExcessiveParameterList")
    public BillItemBinding(Object bindingComponent, View view, HwImageView hwImageView, HwImageView hwImageView2, HwColumnLinearLayout hwColumnLinearLayout,
                             HwColumnRelativeLayout hwColumnRelativeLayout, HwTextView hwTextView, HwTextView hwTextView2, HwTextView hwTextView3, HwTextView hwTextView4,
                             HwTextView hwTextView5) {
        // The 0 tells ViewDataBinding that this binding observes no local fields.
        super(bindingComponent, view, 0);
        this.leftIcon = hwImageView;
        this.rightIcon = hwImageView2;
        this.textLayout = hwColumnLinearLayout;
        this.summaryLayout = hwColumnRelativeLayout;
        // The five text views are taken in the order symbol, amount, coupon type, secondary,
        // tertiary, which differs from the field order above; callers must pass them in this
        // order.
        this.amountSymbol = hwTextView;
        this.amount = hwTextView2;
        this.couponType = hwTextView3;
        this.secondaryText = hwTextView4;
        this.tertiaryText = hwTextView5;
    }
}
