/*
 * Builds a coupon card for staged rebates. It inflates a fixed layout into itself, caches its
 * child views, and applies the XML title, process name and progress through the same setters
 * callers use. Stage coupons and progress are handed to a RebateStagesProgressBar, while
 * setCouponInfo fills the earned-coupon block. setIsShowResultCoupon switches between showing the
 * process name and showing that coupon, and assigns the coupon's backgrounds by theme and layout
 * direction. Null or negative input to any setter is ignored, leaving the current content.
 */
package com.hihonor.iap.core.ui.view.half;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixdario.fido.asmapi.CouponTaskItem;
import com.ixdario.fido.asmapi.CouponUiInfo;

import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnRelativeLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

import java.util.List;

public class RebateInStagesCouponsView extends HwColumnLinearLayout {

    public HwTextView titleText;

    public HwTextView processNameText;

    public HwColumnLinearLayout resultCouponLayout;

    public HwTextView currencySymbolText;

    public HwTextView couponsAmountText;

    public HwTextView couponNameText;

    /**
     * This bar receives both the progress value and the stage list; this view only forwards them.
     */
    public RebateStagesProgressBar progressBar;

    public HwColumnFrameLayout leftBgLayout;

    public View centerBgView;

    public HwColumnLinearLayout rightBgLayout;

    public RebateInStagesCouponsView(@NonNull Context context) {
        this(context, null);
    }

    public RebateInStagesCouponsView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so the layout is inflated before any attribute is applied.
     */
    public RebateInStagesCouponsView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, com.hihonor.iap.core.res.R.styleable.RebateInStagesCouponsView);
        setTitle(a.getString(com.hihonor.iap.core.res.R.styleable.RebateInStagesCouponsView_stagesTitle));
        setProcessName(a.getString(com.hihonor.iap.core.res.R.styleable.RebateInStagesCouponsView_stagesProcessName));
        // A value of -1 stands for an absent attribute; setProgress skips negatives, so the bar
        // keeps its layout default.
        setProgress(a.getInt(com.hihonor.iap.core.res.R.styleable.RebateInStagesCouponsView_stagesProcess, -1));
        a.recycle();
    }

    public final void initView(Context context, AttributeSet attrs) {
        View v = LayoutInflater.from(context).inflate(com.hihonor.iap.core.ui.R.layout.half_rebate_stages_coupons_view, this);
        HwColumnRelativeLayout rebateCouponsLayout = v.findViewById(com.hihonor.iap.core.ui.R.id.half_rebate_coupons_layout);

        resultCouponLayout = v.findViewById(com.hihonor.iap.core.ui.R.id.half_rebate_stages_result_coupon);
        currencySymbolText = v.findViewById(com.hihonor.iap.core.ui.R.id.currency_symbol);
        couponsAmountText = v.findViewById(com.hihonor.iap.core.ui.R.id.coupons_amount);
        couponNameText = v.findViewById(com.hihonor.iap.core.ui.R.id.coupon_name);
        titleText = v.findViewById(com.hihonor.iap.core.ui.R.id.card_title);
        processNameText = v.findViewById(com.hihonor.iap.core.ui.R.id.process_name);
        progressBar = v.findViewById(com.hihonor.iap.core.ui.R.id.rebate_stages_progress_bar);
        leftBgLayout = v.findViewById(com.hihonor.iap.core.ui.R.id.stage_coupon_left_bg);
        centerBgView = v.findViewById(com.hihonor.iap.core.ui.R.id.stage_coupon_center_bg);
        rightBgLayout = v.findViewById(com.hihonor.iap.core.ui.R.id.stage_coupon_right_bg);
        // This must follow the lookups above, since the setters it triggers write into those
        // views.
        readAttributes(context, attrs);
    }

    /**
     * A null info is ignored, which keeps the previously set coupon text.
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
        // Unlike RebateAccumulateCouponsView, only the process name is hidden in the result state;
        // the stages progress bar keeps its current visibility.
        resultCouponLayout.setVisibility(isShow ? VISIBLE : GONE);
        processNameText.setVisibility(isShow ? GONE : VISIBLE);
        // Backgrounds are set only when the coupon is shown, using the theme and direction at that
        // moment.
        if(!isShow){
            return;
        }
        if (ConfigUtil.isNightMode(getContext())) {
            centerBgView.setBackgroundResource(com.hihonor.iap.core.res.R.drawable.half_stages_result_mid_dark);
            // In right-to-left layouts the left and right drawables swap so the two end pieces of
            // the coupon mirror.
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

    public void setProcessName(String processName) {
        if (processName == null) {
            return;
        }
        // The process name is parsed as HTML here, unlike in RebateAccumulateCouponsView, where it
        // is set as plain text.
        processNameText.setText(Html.fromHtml(processName));
    }

    public void setProgress(int progress) {
        if (progress < 0) {
            return;
        }
        progressBar.setProgress(progress);
    }

    /**
     * A null list is dropped; an empty list is passed on as is.
     */
    public void setStageCoupons(List<CouponTaskItem> couponList) {
        if (couponList == null) {
            return;
        }
        progressBar.setStageCoupons(couponList);
    }

    public void setTitle(String title) {
        if (title == null) {
            return;
        }
        // Markup in the title is rendered through Html.fromHtml.
        titleText.setText(Html.fromHtml(title));
    }
}
