/*
 * Lays out a pay-now button and an optional scan button, either side by side or stacked, with an
 * optional tips line tied to the scan button. updateScanMode is the entry point. With scanning
 * off, it hides the scan button and widens pay-now. With scanning on, it measures both labels with
 * a Paint at the default button text size and stacks the buttons when either label is wider than
 * half the available width. The chosen layout is stored in singleButtonLayout, which
 * updateTipsVisibility reads to pick the width the tips text is checked against. Widths come from
 * getWidth once laid out, otherwise from a window or screen estimate.
 */
package com.hihonor.iap.core.ui.inside.view.cashier;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixdario.fido.asmapi.ColumnSystemUtils;
import com.ixdario.fido.asmapi.ExceptionLogger;
import com.ixdario.fido.asmapi.StringBuilderHelper;
import com.hihonor.iap.core.ui.inside.R;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public class CashierBtnPayViewLayout extends ConstraintLayout {

    public HwTextView tipsTextView;
    public HwButton scanButton;
    public HwButton payNowButton;
    public View scanHintView;

    /**
     * Last mode given to updateScanMode; setBtnPayNowText replays it and applyLargeScreenMargins
     * reads it.
     */
    public boolean scanEnabled = false;
    /**
     * Passed by updateScanMode to updateTipsVisibility; the tips line shows only when this and
     * scan mode are both true.
     */
    public boolean tipsEnabled = false;
    /**
     * True when pay-now spans the full inner width, either alone or with the scan button stacked
     * below it; false only for the side-by-side layout.
     */
    public boolean singleButtonLayout = false;

    public CashierBtnPayViewLayout(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public CashierBtnPayViewLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CashierBtnPayViewLayout(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(@NonNull Context context) {
        // Inflating with this as root makes the found views direct children whose ConstraintLayout
        // params the layout methods rewrite.
        LayoutInflater.from(context).inflate(R.layout.view_cashier_pay_btn_layout, this);
        payNowButton = findViewById(R.id.btn_cashier_pay_now);
        scanButton = findViewById(R.id.btn_cashier_pay_scan);
        tipsTextView = findViewById(R.id.tv_tips_zero_scan);
        // Scan button and tips start hidden until updateScanMode decides to show them.
        tipsTextView.setVisibility(View.GONE);
        scanButton.setVisibility(View.GONE);
        if (scanHintView != null) {
            scanHintView.setVisibility(View.GONE);
        }
    }

    public final void updateScanMode(boolean isScan) {
        this.scanEnabled = isScan;
        if (!isScan) {
            IapLogUtils.printlnInfo("BtnPayView", "scan is false, show OnlyBtnPay");
            singleButtonLayout = true;
            if (scanHintView != null) {
                scanHintView.setVisibility(View.GONE);
            }

            if (scanButton != null && payNowButton != null) {
                scanButton.setVisibility(View.GONE);
                ConstraintLayout.LayoutParams layoutParams =
                        (ConstraintLayout.LayoutParams) payNowButton.getLayoutParams();
                // Matching the parent keeps pay-now full width once the scan button beside it is
                // gone.
                layoutParams.width = LayoutParams.MATCH_PARENT;
                payNowButton.setLayoutParams(layoutParams);
            }
            // Passing false for isScan always hides the tips line.
            updateTipsVisibility(false, tipsEnabled);
        } else {
            if (scanHintView != null) {
                scanHintView.setVisibility(View.VISIBLE);
            }
            // Stack the buttons when either label does not fit beside the other.
            boolean isOverMaxWidth = checkBtnTextOverMaxWidth();
            // Uses the half-width result from checkBtnTextOverMaxWidth; that check returns false
            // when the width is unknown, which keeps the side-by-side layout.
            if (isOverMaxWidth) {
                singleButtonLayout = true;
                layoutScanButtonBelowPay();
            } else {
                singleButtonLayout = false;
                layoutScanButtonBesideePay();
            }
            updateTipsVisibility(true, tipsEnabled);
        }
    }

    public final void updateTipsVisibility(boolean isScan, boolean tipsEnabled) {
        if (tipsTextView == null) {
            return;
        }
        // Tips take the place of the scan hint, so the hint is hidden whenever tips show.
        if (isScan && tipsEnabled) {
            if (scanHintView != null) {
                scanHintView.setVisibility(View.GONE);
            }
            tipsTextView.setVisibility(View.VISIBLE);
            // Stacked buttons are full width, so tips are compared with the whole inner width;
            // side by side, only half of it is available.
            int oneBtnWidth = singleButtonLayout ? getBtnAvailableWidthByAll()
                    : getBtnAvailableWidthByOneBtnInLandLayout();
            int tipsWidth = measureTextWidth(tipsTextView,
                    tipsTextView.getTextSize(), true);
            ConstraintLayout.LayoutParams scanTipsLayoutParams =
                    (ConstraintLayout.LayoutParams) tipsTextView.getLayoutParams();
            scanTipsLayoutParams.startToStart = scanButton.getId();
            // Text wider than the reference keeps only the start anchor and is no longer bounded
            // by the scan button's end; narrower text is tied to both scan button edges.
            if (tipsWidth > oneBtnWidth) {
                scanTipsLayoutParams.endToEnd = LayoutParams.UNSET;
            } else {
                scanTipsLayoutParams.endToEnd = scanButton.getId();
            }
            tipsTextView.setLayoutParams(scanTipsLayoutParams);
        } else {
            tipsTextView.setVisibility(View.GONE);
        }
    }

    private float getPayBtnDefaultTxSize() {
        return getResources().getDimension(com.hihonor.iap.core.res.R.dimen.magic_text_size_button1);
    }

    /**
     * Labels are measured at the resource default text size, with padding but without margins.
     * Zero or negative width, or any exception, yields false.
     */
    public final boolean checkBtnTextOverMaxWidth() {
        try {
            boolean isOverMaxWidth = false;
            int currentWidth = getCurrentWidth();
            if (currentWidth > 0) {
                float defaultTxSize = getPayBtnDefaultTxSize();
                int scanBtnTxWidth = measureTextWidth(scanButton, defaultTxSize, false);
                int payBtnTxWidth = measureTextWidth(payNowButton, defaultTxSize, false);
                int oneBtnWidth = getBtnAvailableWidthByOneBtnInLandLayout();
                isOverMaxWidth = scanBtnTxWidth > oneBtnWidth || payBtnTxWidth > oneBtnWidth;
            }
            return isOverMaxWidth;
        } catch (Exception exception) {
            ExceptionLogger.logException(exception,
                    StringBuilderHelper.create("checkBtnTextOverMaxWidth-error-"), "BtnPayView");
            return false;
        }
    }

    public int getBtnAvailableWidthByOneBtnInLandLayout() {
        int btnAvailableWidth = getBtnAvailableWidthByAll();
        ViewGroup.MarginLayoutParams scanMarLayoutParams =
                (ViewGroup.MarginLayoutParams) scanButton.getLayoutParams();
        ViewGroup.MarginLayoutParams payBtnMarLayoutParams =
                (ViewGroup.MarginLayoutParams) payNowButton.getLayoutParams();
        int scanBtnMarWidth =
                scanMarLayoutParams.getMarginStart() + scanMarLayoutParams.getMarginEnd();
        int payBtnMarWidth =
                payBtnMarLayoutParams.getMarginStart() + payBtnMarLayoutParams.getMarginEnd();
        // For example, an inner width of 1000 px, a scan end margin of 16 and no pay margins gives
        // (1000 - 16) / 2 = 492; a label measuring 520 px then stacks the buttons.
        return (btnAvailableWidth - scanBtnMarWidth - payBtnMarWidth) / 2;
    }

    private int getBtnAvailableWidthByAll() {
        int originalWidth = getCurrentWidth();
        // Inner width: the view or estimated width minus this layout's start and end padding.
        return originalWidth - getPaddingStart() - getPaddingEnd();
    }

    // Before layout, estimates the width from the window or the screen.
    private int getCurrentWidth() {
        int originalWidth = getWidth();
        int resultWidth = originalWidth;
        if (originalWidth <= 0) {
            // Reached only before layout; the context must be an Activity, because window
            // attributes are read from it.
            Activity activity = (Activity) getContext();
            int screenWidth;
            if (ColumnSystemUtils.isNeedSplitScreen(getContext())) {
                // If the window width is MATCH_PARENT (-1), integer division gives 0, which fails
                // the check below and leaves the unlaid-out width in place.
                screenWidth = activity.getWindow().getAttributes().width / 2;
            } else if (ColumnSystemUtils.isSquareLikeScreen(getContext())
                    || ColumnSystemUtils.isTwelveOrPortraitEight(getContext())) {
                screenWidth = activity.getWindow().getAttributes().width;
            } else {
                screenWidth = getResources().getDisplayMetrics().widthPixels;
            }

            if (screenWidth > 0) {
                ViewGroup.MarginLayoutParams selfLayoutParams =
                        (ViewGroup.MarginLayoutParams) getLayoutParams();
                int selfMarWidth = selfLayoutParams.getMarginStart() + selfLayoutParams.getMarginEnd();
                // For example, a 1080 px display with 24 px start and end margins gives 1032.
                resultWidth = screenWidth - selfMarWidth;
            }
        }
        return resultWidth;
    }

    /**
     * Side by side: both buttons use width 0 (match constraints), scan spans from parent start to
     * pay's start, and pay spans from scan's end to parent end. Scan's end margin forms the gap.
     * topToBottom and topMargin are reset to undo the stacked layout.
     */
    public final void layoutScanButtonBesideePay() {
        if (scanButton == null) {
            return;
        }
        if (payNowButton == null) {
            return;
        }
        scanButton.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) scanButton.getLayoutParams();
        layoutParams.topToBottom = LayoutParams.UNSET;
        layoutParams.startToStart = LayoutParams.PARENT_ID;
        layoutParams.endToStart = payNowButton.getId();
        layoutParams.topToTop = LayoutParams.PARENT_ID;
        layoutParams.topMargin = 0;
        layoutParams.width = 0;
        layoutParams.setMarginEnd((int) getResources().getDimension(
                com.hihonor.uikit.hwbutton.R.dimen.magic_dimens_element_horizontal_middle_2));
        scanButton.setLayoutParams(layoutParams);
        layoutParams = (ConstraintLayout.LayoutParams) payNowButton.getLayoutParams();
        layoutParams.startToStart = LayoutParams.UNSET;
        layoutParams.startToEnd = scanButton.getId();
        layoutParams.endToEnd = LayoutParams.PARENT_ID;
        layoutParams.topToTop = LayoutParams.PARENT_ID;
        layoutParams.width = 0;
        payNowButton.setLayoutParams(layoutParams);
    }

    /**
     * Stacked: side-by-side links are cleared, and both buttons become full width with pay-now on
     * top. Scan hangs below pay, using the same dimension as its top margin that the side-by-side
     * layout uses as its gap.
     */
    public final void layoutScanButtonBelowPay() {
        if (scanButton == null) {
            return;
        }
        if (payNowButton == null) {
            return;
        }
        scanButton.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) scanButton.getLayoutParams();
        layoutParams.endToStart = LayoutParams.UNSET;
        layoutParams.topToTop = LayoutParams.UNSET;
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.startToStart = LayoutParams.PARENT_ID;
        layoutParams.topToBottom = payNowButton.getId();
        layoutParams.setMarginEnd(0);
        layoutParams.topMargin = (int) getResources().getDimension(
                com.hihonor.uikit.hwbutton.R.dimen.magic_dimens_element_horizontal_middle_2);
        scanButton.setLayoutParams(layoutParams);
        layoutParams = (ConstraintLayout.LayoutParams) payNowButton.getLayoutParams();
        layoutParams.startToEnd = LayoutParams.UNSET;
        layoutParams.endToEnd = LayoutParams.UNSET;
        layoutParams.topToTop = LayoutParams.PARENT_ID;
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.startToStart = LayoutParams.PARENT_ID;
        payNowButton.setLayoutParams(layoutParams);
    }

    /**
     * Returns the Paint width of the text plus horizontal padding, and margins when includeMargins
     * is set. A null view gives 0, and a non-positive textSize falls back to the view's own size.
     * For example, text measuring 180.6 px truncates to 180, and padding of 24 + 24 makes it 228.
     */
    public final int measureTextWidth(TextView textView, float textSize, boolean includeMargins) {
        if (textView != null) {
            String text = textView.getText().toString();
            textSize = (textSize <= 0) ? textView.getTextSize() : textSize;
            ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
            int layoutMargin = 0;
            int marginStart = includeMargins ? layoutParams.getMarginStart() : 0;
            int marginEnd = includeMargins ? layoutParams.getMarginEnd() : 0;
            int paddingStart = textView.getPaddingStart();
            int paddingEnd = textView.getPaddingEnd();
            layoutMargin = layoutMargin + marginStart + marginEnd + paddingStart + paddingEnd;

            Paint textPaint = new Paint();
            textPaint.setTextSize(textSize);
            float textWidth = textPaint.measureText(text);
            return (int) textWidth + layoutMargin;
        }
        return 0;
    }

    public final void applyLargeScreenMargins() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (!(lp instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
        // Only square-like or twelve/portrait-eight screens with scanning off get xxlarge start
        // and end margins; layout params without margins skip it.
        if (ColumnSystemUtils.isSquareLikeScreen(getContext())
                || ColumnSystemUtils.isTwelveOrPortraitEight(getContext())) {
            if (!this.scanEnabled) {
                int marginPx = getResources().getDimensionPixelSize(
                        com.hihonor.uikit.hwresources.R.dimen.magic_dimens_element_horizontal_xxlarge);
                mlp.setMarginStart(marginPx);
                mlp.setMarginEnd(marginPx);
                setLayoutParams(mlp);
            }
        }
    }

    public void setBtnPayEnabled(boolean enabled) {
        // Both buttons are toggled together, and only when both exist.
        if (payNowButton != null && scanButton != null) {
            scanButton.setEnabled(enabled);
            payNowButton.setEnabled(enabled);
        }
    }

    public void setBtnPayNowText(String text) {
        if (payNowButton != null) {
            payNowButton.setText(text);
        }
        // Replaying the current mode re-measures the new label, which can switch the buttons
        // between side-by-side and stacked.
        updateScanMode(scanEnabled);
    }

    public final void setWaitingState(boolean displayWait, boolean isScanCode) {
        if (payNowButton == null || scanButton == null) {
            return;
        }
        // Only the button that started the payment, chosen by isScanCode, shows the waiting state.
        if (isScanCode) {
            scanButton.setWaitingEnable(displayWait, null);
        } else {
            payNowButton.setWaitingEnable(displayWait, null);
        }
    }

    public void setOnBtnPayNowClick(View.OnClickListener listener) {
        if (payNowButton != null) {
            payNowButton.setOnClickListener(listener);
        }
    }

    public void setOnBtnPayScanClick(View.OnClickListener listener) {
        if (scanButton != null) {
            scanButton.setOnClickListener(listener);
        }
    }
}
