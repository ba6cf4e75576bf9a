/*
 * Holds references to a coupon container and to the in-stages, accumulate and single rebate coupon
 * views, as a ViewDataBinding base with no observed fields; the constructor stores each in a final
 * field.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.iap.core.ui.view.half.RebateAccumulateCouponsView;
import com.hihonor.iap.core.ui.view.half.RebateInStagesCouponsView;
import com.hihonor.iap.core.ui.view.half.RebateSingleCouponsView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;

public abstract class RebateCouponsBinding extends ViewDataBinding {

    @NonNull
    public final RebateAccumulateCouponsView accumulateCoupons;

    @NonNull
    public final HwColumnRelativeLayout couponsLayout;

    @NonNull
    public final RebateInStagesCouponsView inStagesCoupons;

    @NonNull
    public final RebateSingleCouponsView singleCoupons;

    /**
     * Takes the in-stages view first and the single view last, an order that differs from the
     * field declarations.
     */
    public RebateCouponsBinding(Object bindingComponent, View view, RebateInStagesCouponsView inStagesCoupons, HwColumnRelativeLayout couponsLayout,
                                RebateAccumulateCouponsView accumulateCoupons, RebateSingleCouponsView singleCoupons) {
        super(bindingComponent, view, 0);
        this.inStagesCoupons = inStagesCoupons;
        this.couponsLayout = couponsLayout;
        this.accumulateCoupons = accumulateCoupons;
        this.singleCoupons = singleCoupons;
    }
}
