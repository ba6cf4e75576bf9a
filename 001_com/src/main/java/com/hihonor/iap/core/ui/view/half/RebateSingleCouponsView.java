/*
 * Builds a single-coupon rebate card from a fixed layout, with a description line and an
 * earned-coupon block. It reads no XML attributes of its own. Callers fill the coupon text with
 * setCouponInfo and the description with setCouponSpliceDesc. They toggle the coupon with
 * setIsShowResultCoupon, which also picks the coupon's backgrounds by theme and layout direction.
 * Null input to the setters is ignored, leaving the current content.
 */
package com.hihonor.iap.core.ui.view.half;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixdario.fido.asmapi.CouponUiInfo;

import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

public class RebateSingleCouponsView extends HwColumnLinearLayout {
    public HwTextView descText;

    public HwColumnLinearLayout resultCouponLayout;

    public HwTextView currencySymbolText;

    public HwTextView couponsAmountText;

    public HwTextView couponNameText;

    public HwColumnFrameLayout leftBgLayout;

    public View centerBgView;

    public HwColumnLinearLayout rightBgLayout;

    public RebateSingleCouponsView(@NonNull Context context) {
        this(context, null);
    }

    public RebateSingleCouponsView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attribute set is not passed to initView, so XML affects only what the parent class
     * itself reads.
     */
    public RebateSingleCouponsView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        View v = LayoutInflater.from(context).inflate(com.hihonor.iap.core.ui.R.layout.half_rebate_single_coupons_view, this);
        descText = v.findViewById(com.hihonor.iap.core.ui.R.id.rebate_single_coupon_desc);
        // The result block is looked up in this view's own inflated layout, even though its id
        // name matches the one in the accumulate layout.
        resultCouponLayout = v.findViewById(com.hihonor.iap.core.ui.R.id.half_rebate_accumulate_result_coupon);
        currencySymbolText = v.findViewById(com.hihonor.iap.core.ui.R.id.currency_symbol);
        couponsAmountText = v.findViewById(com.hihonor.iap.core.ui.R.id.coupons_amount);
        couponNameText = v.findViewById(com.hihonor.iap.core.ui.R.id.coupon_name);
        leftBgLayout = v.findViewById(com.hihonor.iap.core.ui.R.id.stage_coupon_left_bg);
        centerBgView = v.findViewById(com.hihonor.iap.core.ui.R.id.stage_coupon_center_bg);
        rightBgLayout = v.findViewById(com.hihonor.iap.core.ui.R.id.stage_coupon_right_bg);
    }

    /**
     * A null info leaves the earlier coupon text in place.
     */
    public void setCouponInfo(CouponUiInfo couponUiInfo) {
        if (couponUiInfo == null) {
            return;
        }
        currencySymbolText.setText(couponUiInfo.getCurrencySymbol());
        couponsAmountText.setText(couponUiInfo.getCouponAmount());
        couponNameText.setText(couponUiInfo.getCouponName());
    }

    public void setIsShowResultCoupon(boolean isShow) {
        // Only the coupon block toggles here, because this card has no process name or progress
        // views to hide.
        resultCouponLayout.setVisibility(isShow ? VISIBLE : GONE);
        if(!isShow){
            return;
        }
        // Drawables are chosen only when the coupon is shown, reading night mode at that moment.
        if (ConfigUtil.isNightMode(getContext())) {
            centerBgView.setBackgroundResource(com.hihonor.iap.core.res.R.drawable.half_stages_result_mid_dark);
            // In right-to-left layouts the left and right drawables swap so the coupon's ends
            // mirror.
            if (ConfigUtil.isRightToLeft()) {
                leftBgLayout.setBackgroundResource(com.hihonor.iap.core.res.R.drawable.half_stages_result_right_dark);
                rightBgLayout.setBackgroundResource(com.hihonor.iap.core.res.R.drawable.half_stages_result_left_dark);
            } else {
                leftBgLayout.setBackgroundResource(com.hihonor.iap.core.res.R.drawable.half_stages_result_left_dark);
                rightBgLayout.setBackgroundResource(com.hihonor.iap.core.res.R.drawable.half_stages_result_right_dark);
            }
        } else {
            centerBgView.setBackgroundResource(com.hihonor.iap.core.res.R.drawable.half_stages_result_mid);
            if (ConfigUtil.isRightToLeft()) {
                leftBgLayout.setBackgroundResource(com.hihonor.iap.core.res.R.drawable.half_stages_result_right);
                rightBgLayout.setBackgroundResource(com.hihonor.iap.core.res.R.drawable.half_stages_result_left);
            } else {
                leftBgLayout.setBackgroundResource(com.hihonor.iap.core.res.R.drawable.half_stages_result_left);
                rightBgLayout.setBackgroundResource(com.hihonor.iap.core.res.R.drawable.half_stages_result_right);
            }
        }
    }

    public void setCouponSpliceDesc(String couponSpliceDesc) {
        if (couponSpliceDesc == null) {
            return;
        }
        // The raw text is logged at debug level before it is displayed.
        IapLogUtils.printlnDebug("RebateSingleCouponsView", "couponSpliceDesc = " + couponSpliceDesc);
        descText.setText(couponSpliceDesc);
        // The description is made visible each time non-null text arrives, whatever its state in
        // the layout; the text is set as plain text, not HTML.
        descText.setVisibility(VISIBLE);
    }
}
