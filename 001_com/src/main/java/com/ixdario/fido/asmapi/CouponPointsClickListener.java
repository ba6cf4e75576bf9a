/*
 * Click handler that hands each click to its CouponPointsFragment, which toggles the expanded
 * section for the bound coupon-and-points UI data bean.
 */
package com.ixdario.fido.asmapi;

import android.view.View;

import com.hihonor.iap.core.api.OnFastClickListener;
import com.hihonor.iap.core.bean.couponandpoint.CouponPointsUIDataBean;
import com.hihonor.iap.core.ui.inside.fragment.half.CouponPointsFragment;

public final class CouponPointsClickListener extends OnFastClickListener {
    public final CouponPointsFragment fragment;
    public final CouponPointsUIDataBean uiData;

    public CouponPointsClickListener(CouponPointsFragment fragment, CouponPointsUIDataBean uiData) {
        this.fragment = fragment;
        this.uiData = uiData;
    }

    @Override
    public final void onClicked(View view) {
        // The fragment and bean are fixed at construction, so every click toggles the same
        // section.
        fragment.toggleExpandedSection(uiData);
    }
}
