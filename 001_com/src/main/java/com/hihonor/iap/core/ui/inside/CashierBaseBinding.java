/*
 * Base class for the points-and-coupon cashier layout binding. It holds the three included
 * sub-bindings and the four column containers as final fields, so the concrete binding and the
 * code using it share the same view references. A subclass fills these fields once through this
 * constructor, taking them from its mapped view array. It also tells ViewDataBinding that it
 * observes three local fields, one for each included binding it listens to.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;

/**
 * DataBinding基类布局
 *
 */
public abstract class CashierBaseBinding extends ViewDataBinding {
    /**
     * Coupon half-width block. It is filled from the constructor parameter named localeLayoutHalf,
     * not from a parameter with the field's own name.
     */
    @NonNull
    public final InfoColumnBinding couponLayoutHalf;

    @NonNull
    public final ItemIconTextBinding pointsLayoutHalf;

    /**
     * 优惠信息
     */
    @NonNull
    public final BillItemBinding preferentialLayout;

    /**
     * 积分和优惠券
     */
    @NonNull
    public final HwColumnLinearLayout rootColumnLayout;

    /**
     * 积分布局
     */
    @NonNull
    public final HwColumnLinearLayout pointsColumnLayout;

    /**
     * 积分优惠券加载loading布局
     */
    @NonNull
    public final HwColumnRelativeLayout progressColumnLayout;

    /**
     * 优惠券布局
     */
    @NonNull
    public final HwColumnLinearLayout couponColumnLayout;


    /**
     * 基类构造函数
     *
     * @param component component
     * @param root root
     * @param localeLayoutHalf localeLayoutHalf
     * @param pointsLayoutHalf pointsLayoutHalf
     * @param preferentialLayout preferentialLayout
     * @param rootColumnLayout rootColumnLayout
     * @param pointsColumnLayout pointsColumnLayout
     * @param progressColumnLayout progressColumnLayout
     * @param couponColumnLayout couponColumnLayout
     */
    public CashierBaseBinding(Object component,
                              View root,
                              InfoColumnBinding localeLayoutHalf,
                              ItemIconTextBinding pointsLayoutHalf,
                              BillItemBinding preferentialLayout,
                              HwColumnLinearLayout rootColumnLayout,
                              HwColumnLinearLayout pointsColumnLayout,
                              HwColumnRelativeLayout progressColumnLayout,
                              HwColumnLinearLayout couponColumnLayout) {
        // The last argument is the local field count for ViewDataBinding. The subclass uses ids 0
        // to 2 in onFieldChange, one per included binding, so adding or removing an include means
        // changing this count too.
        super(component, root, 3);
        this.couponLayoutHalf = localeLayoutHalf;
        this.pointsLayoutHalf = pointsLayoutHalf;
        this.preferentialLayout = preferentialLayout;
        this.rootColumnLayout = rootColumnLayout;
        this.pointsColumnLayout = pointsColumnLayout;
        this.progressColumnLayout = progressColumnLayout;
        this.couponColumnLayout = couponColumnLayout;
    }
}
