/*
 * Abstract binding for a rebate screen that holds its title bar and bottom buttons as nested
 * bindings. It also holds the coupon, rule and rebate layouts, a hint text and a divider. The
 * constructor stores each reference once and tells ViewDataBinding there are two observable local
 * fields, unlike the zero passed by the other base bindings in this package.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public abstract class RebateBindingBase extends ViewDataBinding {

    @NonNull
    public final PointsItemBaseBinding bottomButtons;

    @NonNull
    public final HwTextView hintText;

    @NonNull
    public final HwColumnLinearLayout couponsLayout;

    @NonNull
    public final HwColumnLinearLayout ruleLayout;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final HwColumnRelativeLayout rebateLayout;

    @NonNull
    public final ColumnTextBinding titleBar;

    /**
     * Both linear layouts share the type HwColumnLinearLayout, so only their position tells them
     * apart: coupons come before rules.
     */
    public RebateBindingBase(Object obj, View view, ColumnTextBinding columnTextBinding,
        PointsItemBaseBinding pointsItemBaseBinding, HwColumnLinearLayout hwColumnLinearLayout,
        HwColumnLinearLayout ruleLayout, HwColumnRelativeLayout hwColumnRelativeLayout,
        HwTextView hwTextView, View bottomDivider) {
        super(obj, view, 2);
        this.titleBar = columnTextBinding;
        this.bottomButtons = pointsItemBaseBinding;
        this.couponsLayout = hwColumnLinearLayout;
        this.ruleLayout = ruleLayout;
        this.rebateLayout = hwColumnRelativeLayout;
        this.hintText = hwTextView;
        this.bottomDivider = bottomDivider;
    }
}
