/*
 * Builds a coupon card for accumulated rebates. It inflates a fixed layout into itself, caches its
 * child views, and then applies any XML title, process name and progress through the same public
 * setters that callers use later. Callers switch the card between two states with
 * setIsShowResultCoupon: a progress state that shows the process name and a RebateProgressBar, and
 * a result state that shows the earned coupon, whose text comes from setCouponInfo. Each setter
 * ignores null or negative input, so a skipped value leaves whatever the view already shows.
 */
package com.hihonor.iap.core.ui.view.half;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixdario.fido.asmapi.CouponUiInfo;

import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

public class RebateAccumulateCouponsView extends HwColumnLinearLayout {
    /**
     * The child views below are found once in initView and stay null until then; the setters use
     * them without checks.
     */
    public HwTextView processNameText;

    public RebateProgressBar progressBar;

    public HwTextView descText;

    public HwColumnLinearLayout resultCouponLayout;

    public HwTextView currencySymbolText;

    public HwTextView couponsAmountText;

    public HwTextView couponNameText;

    /**
     * These three background pieces of the result coupon get their drawables in
     * setIsShowResultCoupon, chosen by theme and layout direction.
     */
    public HwColumnFrameLayout leftBgLayout;

    public View centerBgView;

    public HwColumnLinearLayout rightBgLayout;

    public RebateAccumulateCouponsView(@NonNull Context context) {
        this(context, null);
    }

    public RebateAccumulateCouponsView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so inflation and attribute reading happen once per
     * instance whichever constructor is used.
     */
    public RebateAccumulateCouponsView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, com.hihonor.iap.core.res.R.styleable.RebateAccumulateCouponsView);
        setTitle(a.getString(com.hihonor.iap.core.res.R.styleable.RebateAccumulateCouponsView_accumulateTitle));
        setProcessName(a.getString(com.hihonor.iap.core.res.R.styleable.RebateAccumulateCouponsView_processName));
        // A missing progress attribute yields -1, which setProgress treats as not set and skips,
        // so the bar keeps its layout default.
        setProgress(a.getInt(com.hihonor.iap.core.res.R.styleable.RebateAccumulateCouponsView_accumulateProcess, -1));
        a.recycle();
    }

    public final void initView(Context context, AttributeSet attrs) {
        // Inflating with this view as root attaches the layout's content directly under this view.
        View v = LayoutInflater.from(context).inflate(com.hihonor.iap.core.ui.R.layout.half_rebate_accumulate_coupons_view, this);
        descText = v.findViewById(com.hihonor.iap.core.ui.R.id.rebate_accumulate_coupon_desc);
        processNameText = v.findViewById(com.hihonor.iap.core.ui.R.id.process_name);
        progressBar = v.findViewById(com.hihonor.iap.core.ui.R.id.rebate_progress_bar);
        resultCouponLayout = v.findViewById(com.hihonor.iap.core.ui.R.id.half_rebate_accumulate_result_coupon);
        currencySymbolText = v.findViewById(com.hihonor.iap.core.ui.R.id.currency_symbol);
        couponsAmountText = v.findViewById(com.hihonor.iap.core.ui.R.id.coupons_amount);
        couponNameText = v.findViewById(com.hihonor.iap.core.ui.R.id.coupon_name);
        leftBgLayout = v.findViewById(com.hihonor.iap.core.ui.R.id.stage_coupon_left_bg);
        centerBgView = v.findViewById(com.hihonor.iap.core.ui.R.id.stage_coupon_center_bg);
        rightBgLayout = v.findViewById(com.hihonor.iap.core.ui.R.id.stage_coupon_right_bg);
        // This runs last because the setters it triggers write into the views looked up above.
        readAttributes(context, attrs);
    }

    /**
     * A null info leaves the previous currency, amount and name in place.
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
        // The result and progress states are exclusive: showing the coupon hides the process name
        // and the progress bar, and hiding the coupon restores them.
        resultCouponLayout.setVisibility(isShow ? VISIBLE : GONE);
        processNameText.setVisibility(isShow ? GONE : VISIBLE);
        progressBar.setVisibility(isShow ? GONE : VISIBLE);
        // Backgrounds are only reassigned when the coupon becomes visible, so theme and direction
        // are read at that moment.
        if(!isShow){
            return;
        }
        if (ConfigUtil.isNightMode(getContext())) {
            centerBgView.setBackgroundResource(com.hihonor.iap.core.res.R.drawable.half_stages_result_mid_dark);
            // In right-to-left layouts the left and right containers swap drawables so the two
            // ends mirror; for example, the left container gets the right-end shape.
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
        processNameText.setText(processName);
    }

    /**
     * Negative values, including the -1 default from readAttributes, are ignored.
     */
    public void setProgress(int progress) {
        if (progress < 0) {
            return;
        }
        progressBar.setProgress(progress);
    }

    /**
     * Null is filtered here because RebateProgressBar.setProgressDec has no null check of its own;
     * the text is applied later from the view's message queue.
     */
    public void  setProgressDec(String desc) {
        if (desc == null) {
            return ;
        }
        progressBar.setProgressDec(desc);
    }

    public void setTitle(String title) {
        if (title == null) {
            return;
        }
        // The title is parsed as HTML, so markup in the string is rendered as styled text rather
        // than shown literally.
        descText.setText(Html.fromHtml(title));
    }
}
