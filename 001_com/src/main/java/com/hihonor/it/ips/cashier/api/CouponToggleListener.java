/*
 * Click handler that switches a coupon description between one line and up to ten lines. It swaps
 * the arrow icon and records the state in the holder's descShown flag, which CouponLayoutListener
 * also reads.
 */
package com.hihonor.it.ips.cashier.api;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * CouponToggleListener：展开或收起优惠券描述
 *
 */
@NBSInstrumented
public final class CouponToggleListener implements View.OnClickListener {
    public final CouponAdapter.CouponViewHolder holder;

    public CouponToggleListener(final CouponAdapter.CouponViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(final View v) {
        // The instrumentation enter and exit calls bracket the whole handler body.
        NBSActionInstrumentation.onClickEventEnter(v);
        // The flag is the only state consulted, so it must match what is on screen; each click
        // flips the icon, the line limit and the flag together.
        if (holder.descShown) {
            // 展示了描述，改为收起
            holder.arrowView.setImageResource(R.drawable.ips_coupon_arrow_down);
            holder.contentView.setMaxLines(1);
            holder.descShown = Boolean.FALSE;
        } else {
            // 收起了描述，改为展示
            holder.arrowView.setImageResource(R.drawable.ips_coupon_arrow_up);
            holder.contentView.setMaxLines(10);
            holder.descShown = Boolean.TRUE;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
