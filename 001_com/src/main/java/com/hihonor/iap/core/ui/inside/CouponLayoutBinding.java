/*
 * Keeps the views of one coupon row as final fields. The constructor sets each of them once from
 * views that its subclass has already found. The binding holds no data of its own, so callers fill
 * the texts through these fields.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Views of a coupon row (the coupon, its state, the enjoy-card hint and the recommended discount), as
 * CouponItemBindingImpl maps them.
 */
public abstract class CouponLayoutBinding extends ViewDataBinding {
    @NonNull
    public final HwColumnLinearLayout mboundView0;

    @NonNull
    public final HwTextView tvCoupon;

    @NonNull
    public final HwTextView tvCouponState;

    @NonNull
    public final HwTextView tvEnjoyCardHint;

    @NonNull
    public final HwTextView tvRecommendPreferential;

    /**
     * The arguments are positional, so a subclass must pass the views in exactly this order. Four
     * of them are text views of the same type, so a swap would still compile but wire the wrong
     * view.
     */
    public CouponLayoutBinding(Object bindingComponent, View root, HwColumnLinearLayout mboundView0,
                               HwTextView tvCoupon, HwTextView tvCouponState, HwTextView tvEnjoyCardHint,
                               HwTextView tvRecommendPreferential) {
        super(bindingComponent, root, 0);
        this.mboundView0 = mboundView0;
        this.tvCoupon = tvCoupon;
        this.tvCouponState = tvCouponState;
        this.tvEnjoyCardHint = tvEnjoyCardHint;
        this.tvRecommendPreferential = tvRecommendPreferential;
    }
}
