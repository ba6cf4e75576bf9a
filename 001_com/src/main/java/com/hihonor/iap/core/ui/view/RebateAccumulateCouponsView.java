/*
 * Builds a card that shows a cumulative rebate title, a progress label, a coupon name and a
 * RebateProgressBar. The constructor inflates the child views, picks the icon background for night
 * mode and mirrors it in right-to-left layouts, applies XML attributes through the public setters,
 * then posts a title check. That check runs after layout, when line counts are known. A title that
 * wraps is shrunk to 12, and a second post then sets its margins, because the margin test needs
 * the line count after the title is laid out again.
 */
package com.hihonor.iap.core.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.hihonor.iap.core.res.R;
import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;

/**
 * 累计进度优惠券
 */
public class RebateAccumulateCouponsView extends HwColumnLinearLayout {

    /**
     * Child views looked up in initViews. The setters write into them, which is why
     * applyAttributes runs only after every lookup is done.
     */
    public HwTextView titleView;
    public HwTextView processNameView;
    public HwTextView couponNameView;
    public RebateProgressBar progressBar;


    /**
     * Instantiates a new Rebate accumulate coupons view.
     *
     * @param context the context
     */
    public RebateAccumulateCouponsView(@NonNull Context context) {
        // Passing null attributes makes applyAttributes return early, so no text or progress is
        // set until the setters are called.
        this(context, null);
    }

    /**
     * Instantiates a new Rebate accumulate coupons view.
     *
     * @param context the context
     * @param attrs the attrs
     */
    public RebateAccumulateCouponsView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Instantiates a new Rebate accumulate coupons view.
     *
     * @param context the context
     * @param attrs the attrs
     * @param defStyleAttr the def style attr
     */
    public RebateAccumulateCouponsView(@NonNull Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    /**
     * Runs from a post so that getLineCount reflects a laid-out title. Before layout a TextView
     * reports 0 lines and the title would never shrink. Shrinking changes the line count, so the
     * margins are handled in a separate, later post.
     */
    private void adjustTitleTextSize() {
        if (titleView.getLineCount() > 1) {
            titleView.setTextSize(12.0f);
            postAdjustTitleMargins();
        }
    }

    /**
     * Acts only if the title still spans more than one line after shrinking. The result is 8dp on
     * the left, 2dp above and below, and 0 on the right. The cast requires the title's parent to
     * be a RelativeLayout, otherwise it throws ClassCastException.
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
    }

    public final void applyAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        // An unset attribute leaves the inflated default in place: getString yields null, which
        // the setters ignore, and the progress default of -1 is rejected by setProgress. The array
        // is recycled once all values are read.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RebateAccumulateCouponsView);
        setTitle(array.getString(R.styleable.RebateAccumulateCouponsView_accumulateTitle));
        setProcessName(array.getString(R.styleable.RebateAccumulateCouponsView_processName));
        setCouponName(array.getString(R.styleable.RebateAccumulateCouponsView_accumulateCouponName));
        setProgress(array.getInt(R.styleable.RebateAccumulateCouponsView_accumulateProcess, -1));
        array.recycle();
    }

    public final void initViews(Context context, AttributeSet attrs) {
        // Inflating with this view as root attaches the children here, so the lookups below search
        // this view's new children.
        View view = LayoutInflater.from(context).inflate(
                com.hihonor.iap.core.ui.R.layout.rebate_accumulate_coupons_view, this);
        titleView = view.findViewById(com.hihonor.iap.core.ui.R.id.card_title);
        processNameView = view.findViewById(com.hihonor.iap.core.ui.R.id.process_name);
        progressBar = view.findViewById(com.hihonor.iap.core.ui.R.id.rebate_progress_bar);

        couponNameView = view.findViewById(com.hihonor.iap.core.ui.R.id.coupon_name);

        HwImageView ivIconBg = view.findViewById(com.hihonor.iap.core.ui.R.id.icon_bg);
        // The background image is chosen once, at construction, from the night-mode state at that
        // moment.
        if (ConfigUtil.isNightMode(getContext())) {
            ivIconBg.setImageResource(R.mipmap.pay_sin_ac_rb_dark);
        } else {
            ivIconBg.setImageResource(R.mipmap.pay_sin_ac_rb);
        }
        if (ConfigUtil.isRightToLeft()) {
            ivIconBg.setScaleX(-1);  // RTL 布局下镜像图片
        }

        // Must come after all lookups, since each setter called from here writes into one of the
        // child views.
        applyAttributes(context, attrs);
        post(this::adjustTitleTextSize);

    }

    public final void postAdjustTitleMargins() {
        post(this::adjustTitleMargins);
    }

    /**
     * Sets coupon name.
     *
     * @param couponName the coupon name
     */
    public void setCouponName(String couponName) {
        if (couponName == null) {
            return;
        }

        couponNameView.setText(couponName);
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

        // The string is parsed as HTML, so markup in it is rendered as styled text rather than
        // shown literally. A null value keeps the previous text.
        processNameView.setText(Html.fromHtml(processName));
    }

    /**
     * Sets progress.
     *
     * @param progress the progress
     */
    public void setProgress(int progress) {
        // Negative values, including the -1 attribute default, are ignored. No upper bound is
        // checked here, so the value goes to the progress bar as is.
        if (progress < 0) {
            return;
        }

        progressBar.setProgress(progress);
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

        // Parsed as HTML like the process name. The line count that adjustTitleTextSize tests
        // depends on this rendered text.
        titleView.setText(Html.fromHtml(title));
    }
}
