/*
 * Aligns a coupon row's checkbox once the row has been laid out. It centres the checkbox
 * vertically within a measured height and stores the measurements on the owning CouponAdapter. It
 * reads and writes fields of the shared CouponViewHolder, and the descShown flag set by
 * CouponToggleListener decides whether it does anything.
 */
package com.hihonor.it.ips.cashier.api;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.hihonor.iap.sdk.bean.CouponInfo;

/**
 * CouponLayoutListener：布局完成后重新计算勾选框的上边距
 *
 */
public final class CouponLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CouponInfo coupon;
    public final CouponAdapter.CouponViewHolder holder;
    public final CouponAdapter owner;

    public CouponLayoutListener(final CouponAdapter owner, final CouponAdapter.CouponViewHolder holder,
            final CouponInfo coupon) {
        this.owner = owner;
        this.holder = holder;
        this.coupon = coupon;
    }

    @Override
    public void onGlobalLayout() {
        // Unregisters first so the adjustment runs once per registration, since global layout
        // callbacks fire on every later layout pass too.
        holder.couponLayout.getViewTreeObserver().removeOnGlobalLayoutListener(CouponLayoutListener.this);
        // 已经展示过描述信息，不再重复处理
        if (holder.descShown) {
            return;
        }
        // 测量子元素的高度
        if (coupon.isAvailable()) {
            // 可用的优惠券，使用优惠券整体的高度
            holder.lastWidth = holder.couponLayout.getHeight();
        } else {
            // 不可用优惠券，使用主内容的高度 + 不可用原因的顶部间距 + 优惠券布局的间距
            holder.lastWidth = holder.mainAreaLayout.getHeight() + holder.unavailableReasonLayout.getPaddingTop() +
                    holder.couponLayout.getPaddingTop();
        }
        // 根据高度差重新设置checkbox的topMargin
        owner.headerCount = holder.checkBox.getHeight();
        // footerCount holds the current top padding of the coupon layout, the same value used above for
        // the unavailable case.
        owner.footerCount = holder.couponLayout.getPaddingTop();
        View v = holder.checkBox;
        // Centres the checkbox in the measured height, then subtracts the coupon layout's top
        // padding because the margin starts below it. For example, height 200, checkbox 48 and
        // padding 16 give (200 - 48) / 2 - 16 = 60; integer division truncates odd gaps.
        int topMargin = (holder.lastWidth - owner.headerCount) / 2 - owner.footerCount;
        final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
        layoutParams.topMargin = topMargin;
        v.setLayoutParams(layoutParams);
    }
}
