/*
 * Decides, just before a coupon row draws, whether its description needs an expand arrow. The
 * arrow shows when the text held by the content view's layout differs, ignoring case, from the
 * coupon's full description.
 */
package com.hihonor.it.ips.cashier.api;

import android.view.View;
import android.view.ViewTreeObserver;

import com.hihonor.iap.sdk.bean.CouponInfo;

/**
 * CouponPreDrawListener：描述文字被截断时显示展开箭头
 *
 */
public final class CouponPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final CouponAdapter.CouponViewHolder holder;
    public final CouponInfo coupon;

    public CouponPreDrawListener(final CouponAdapter.CouponViewHolder holder, final CouponInfo coupon) {
        this.holder = holder;
        this.coupon = coupon;
    }

    @Override
    public boolean onPreDraw() {
        // Removes itself so the check runs only for the pass it was registered for.
        holder.contentView.getViewTreeObserver().removeOnPreDrawListener(CouponPreDrawListener.this);
        if (!holder.contentView.getLayout().getText().toString().equalsIgnoreCase(coupon.getCouponDesc())) {
            holder.arrowView.setVisibility(View.VISIBLE);
        } else {
            holder.arrowView.setVisibility(View.GONE);
        }
        // Returning false cancels this drawing pass, so the row is drawn again with the arrow's
        // new visibility.
        return false;
    }
}
