/*
 * Builds a staged-rebate card inside a RebateCouponsLayout: a title, a progress label, a
 * RebateStagesProgressBar fed with stage items, and an optional result coupon showing currency,
 * amount, name and description. setIsShowResultCoupon switches between two states: the result
 * coupon with the card's corner icon and themed background pieces, or the progress label. After
 * construction a posted pass measures the title, then either shrinks it to 12 and posts a margin
 * pass, or applies a vertical gradient to its text. The margin pass applies the gradient too, so
 * both paths end with it. The gradient takes effect only if isShowResultCoupon is true when that
 * pass runs.
 */
package com.hihonor.iap.core.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.ixdario.fido.asmapi.CouponTaskItem;
import com.ixdario.fido.asmapi.CouponUiInfo;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

import java.util.List;

/**
 * 分阶段优惠券
 */
public class RebateInStagesCouponsView extends HwColumnLinearLayout {

    /**
     * Read by applyTitleGradient. It is set only through setIsShowResultCoupon, which also
     * switches the views that depend on it.
     */
    public boolean isShowResultCoupon;

    public RebateCouponsLayout couponsLayout;

    public HwColumnLinearLayout resultCouponLayout;

    public HwTextView titleView;
    public HwTextView processNameView;

    public HwTextView currencySymbolView;
    public HwTextView amountView;
    public HwTextView couponNameView;
    public HwTextView descView;

    public RebateStagesProgressBar progressBar;

    /**
     * Background pieces of the result coupon. Their drawables are set only when the result coupon
     * is shown, with left and right swapped in right-to-left layouts.
     */
    public HwColumnFrameLayout leftBgLayout;
    public View centerBgView;
    public HwColumnLinearLayout rightBgLayout;

    /**
     * Instantiates a new Rebate in stages coupons view.
     *
     * @param context the context
     */
    public RebateInStagesCouponsView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new Rebate in stages coupons view.
     *
     * @param context the context
     * @param attrs the attrs
     */
    public RebateInStagesCouponsView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Instantiates a new Rebate in stages coupons view.
     *
     * @param context the context
     * @param attrs the attrs
     * @param defStyleAttr the def style attr
     */
    public RebateInStagesCouponsView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    /**
     * Runs after layout. When the progress label is visible, the decision uses the laid-out line
     * count. When the label is gone, the measured one-line text width is compared with the card
     * width minus 102dp, the same width RebateCouponsLayout scales its corner icon to. For
     * example, a 600px card with 306px reserved leaves 294px, so a 320px title is shrunk and fixed
     * at 294px wide.
     */
    private void adjustTitleWidth() {
        int layoutWidth = getWidth();
        // A fresh Paint that carries only the text size measures the plain title string, so HTML
        // spans play no part in the width.
        Paint paint = new Paint();
        paint.setTextSize(titleView.getTextSize());
        float textWidth = paint.measureText(titleView.getText().toString());

        if (processNameView.getVisibility() == View.VISIBLE) {
            if (titleView.getLineCount() > 1) {
                titleView.setTextSize(12.0f);
                postAdjustTitleMargins();
            } else {
                applyTitleGradient();
            }
        } else {
            int otherWidth = UiUtil.dip2px(getContext(), 102.0f);
            int availableWidth = layoutWidth - otherWidth;

            if (textWidth > availableWidth) {
                titleView.setTextSize(12.0f);
                titleView.setWidth(availableWidth);
                postAdjustTitleMargins();
            } else {
                applyTitleGradient();
            }
        }
    }

    /**
     * Runs from a post so the shrunk title has been laid out again. The margins change only if it
     * still wraps, and the gradient is applied either way.
     */
    private void adjustTitleMargins() {
        if (titleView.getLineCount() > 1) {
            RelativeLayout.LayoutParams mTitleParams =
                    (RelativeLayout.LayoutParams) titleView.getLayoutParams();
            mTitleParams.setMargins(
                    UiUtil.dip2px(getContext(), 8.0f),
                    UiUtil.dip2px(getContext(), 2.0f),
                    0,
                    UiUtil.dip2px(getContext(), 2.0f)
            );
            titleView.setLayoutParams(mTitleParams);
        }
        applyTitleGradient();
    }

    /**
     * The shader spans the title's laid-out height from top to bottom, so it must run after
     * layout. It has no effect unless the result coupon is shown.
     */
    public final void applyTitleGradient() {
        if (isShowResultCoupon) {
            LinearGradient gradient =
                    new LinearGradient(
                            0,
                            0,
                            0,
                            titleView.getHeight(),
                            -1,
                            -5995,
                            Shader.TileMode.CLAMP
                    );

            titleView.getPaint().setShader(gradient);
            titleView.invalidate();
        }
    }

    public final void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        // The same pattern as the other views: absent strings come back null and the absent
        // progress comes back -1, and the setters ignore both.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RebateInStagesCouponsView);
        setTitle(array.getString(R.styleable.RebateInStagesCouponsView_stagesTitle));
        setProcessName(array.getString(R.styleable.RebateInStagesCouponsView_stagesProcessName));
        setProgress(array.getInt(R.styleable.RebateInStagesCouponsView_stagesProcess, -1));
        array.recycle();
    }

    public final void initViews(Context context, AttributeSet attrs) {
        // Inflating with this view as root attaches the children here. Every lookup below must
        // come before applyAttributes, which writes into them.
        View view = LayoutInflater.from(context).inflate(
                com.hihonor.iap.core.ui.R.layout.rebate_stages_coupons_view, this);
        couponsLayout = view.findViewById(com.hihonor.iap.core.ui.R.id.rebate_coupons_layout);
        resultCouponLayout = view.findViewById(com.hihonor.iap.core.ui.R.id.rebate_stages_result_coupon);

        currencySymbolView = view.findViewById(com.hihonor.iap.core.ui.R.id.currency_symbol);
        amountView = view.findViewById(com.hihonor.iap.core.ui.R.id.coupons_amount);
        couponNameView = view.findViewById(com.hihonor.iap.core.ui.R.id.coupon_name);
        descView = view.findViewById(com.hihonor.iap.core.ui.R.id.coupon_desc);

        titleView = view.findViewById(com.hihonor.iap.core.ui.R.id.card_title);
        processNameView = view.findViewById(com.hihonor.iap.core.ui.R.id.process_name);
        progressBar = view.findViewById(com.hihonor.iap.core.ui.R.id.rebate_stages_progress_bar);

        leftBgLayout = view.findViewById(com.hihonor.iap.core.ui.R.id.stage_coupon_left_bg);
        centerBgView = view.findViewById(com.hihonor.iap.core.ui.R.id.stage_coupon_center_bg);
        rightBgLayout = view.findViewById(com.hihonor.iap.core.ui.R.id.stage_coupon_right_bg);

        applyAttributes(context, attrs);
        // Deferred until after layout, because the title width check needs getWidth and
        // getLineCount to be valid.
        post(this::adjustTitleWidth);
    }

    public final void postAdjustTitleMargins() {
        post(this::adjustTitleMargins);
    }

    /**
     * Sets coupon info.
     *
     * @param uiInfo the ui info
     */
    public void setCouponInfo(CouponUiInfo uiInfo) {
        // Null info keeps the previous texts. Each field is passed straight to its view's setText.
        if (uiInfo == null) {
            return;
        }

        currencySymbolView.setText(uiInfo.getCurrencySymbol());
        amountView.setText(uiInfo.getCouponAmount());
        couponNameView.setText(uiInfo.getCouponName());
        descView.setText(uiInfo.getCouponInfo());
    }

    /**
     * Set is show result coupon.
     *
     * @param isShowResultCoupon the is show result coupon
     */
    public void setIsShowResultCoupon(boolean isShowResultCoupon) {
        // The result coupon and the progress label always have opposite visibility, and the card's
        // corner icon follows the result coupon. The icon flag is only stored, so it shows on the
        // card's next draw.
        this.isShowResultCoupon = isShowResultCoupon;
        resultCouponLayout.setVisibility(isShowResultCoupon ? VISIBLE : GONE);
        processNameView.setVisibility(isShowResultCoupon ? GONE : VISIBLE);
        couponsLayout.setIsShowIcon(isShowResultCoupon);

        if (isShowResultCoupon) {
            // Only the center piece depends on night mode. The side pieces use the same drawables
            // in both themes.
            if (ConfigUtil.isNightMode(getContext())) {
                centerBgView.setBackgroundResource(R.drawable.stages_result_mid_dark);
            } else {
                centerBgView.setBackgroundResource(R.drawable.stages_result_mid);
            }
            if (ConfigUtil.isRightToLeft()) {
                // In right-to-left layouts the left and right drawables are swapped between the
                // two containers, so the shape is mirrored.
                leftBgLayout.setBackgroundResource(R.drawable.stages_result_right);
                rightBgLayout.setBackgroundResource(R.drawable.stages_result_left);
            } else {
                leftBgLayout.setBackgroundResource(R.drawable.stages_result_left);
                rightBgLayout.setBackgroundResource(R.drawable.stages_result_right);
            }
        }
    }

    /**
     * Sets process name.
     *
     * @param processName the process name
     */
    public void setProcessName(String processName) {
        if (processName == null) {
            return;
        }

        // Parsed as HTML, so markup renders as styled text. A null value keeps the previous text.
        processNameView.setText(Html.fromHtml(processName));
    }

    /**
     * Sets progress.
     *
     * @param progress the progress
     */
    public void setProgress(int progress) {
        // Negative values, including the -1 attribute default, are ignored. Other values go to the
        // progress bar unchecked.
        if (progress < 0) {
            return;
        }

        progressBar.setProgress(progress);
    }

    /**
     * Sets stage coupons.
     *
     * @param stageCoupons the stage coupons
     */
    public void setStageCoupons(List<CouponTaskItem> stageCoupons) {
        // A null list is ignored. Any other list is passed to the progress bar as is.
        if (stageCoupons == null) {
            return;
        }

        progressBar.setStageCoupons(stageCoupons);
    }

    /**
     * Sets title.
     *
     * @param title the title
     */
    public void setTitle(String title) {
        if (title == null) {
            return;
        }

        // Parsed as HTML. adjustTitleWidth later measures the plain-text form of this value.
        titleView.setText(Html.fromHtml(title));
    }
}
