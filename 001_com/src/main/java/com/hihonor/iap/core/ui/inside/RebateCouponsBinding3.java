/*
 * Base binding that keeps four views of a rebate coupons layout: a column relative layout plus
 * views for in-stages, accumulated and single coupons. A subclass supplies them in the constructor
 * order in-stages, layout, accumulate, single, which differs from the field declaration order. The
 * 0 passed to ViewDataBinding means no observable fields are tracked.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.iap.core.ui.view.RebateAccumulateCouponsView;
import com.hihonor.iap.core.ui.view.RebateInStagesCouponsView;
import com.hihonor.iap.core.ui.view.RebateSingleCouponsView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;

public abstract class RebateCouponsBinding3 extends ViewDataBinding{

    @NonNull
    public final RebateAccumulateCouponsView accumulateCoupons;
    @NonNull
    public final RebateInStagesCouponsView inStagesCoupons;
    @NonNull
    public final HwColumnRelativeLayout layout;
    @NonNull
    public final RebateSingleCouponsView singleCoupons;
    public RebateCouponsBinding3(Object _bindingComponent, View _root, RebateInStagesCouponsView inStagesCoupons, HwColumnRelativeLayout layout, RebateAccumulateCouponsView accumulateCoupons, RebateSingleCouponsView singleCoupons) {
        super(_bindingComponent, _root, 0);
        this.inStagesCoupons = inStagesCoupons;
        this.layout = layout;
        this.accumulateCoupons = accumulateCoupons;
        this.singleCoupons = singleCoupons;
    }
}
