/*
 * Inflates a coupon card layout into this view, picks its background drawables for night mode and
 * right-to-left direction, and fills its text views from optional XML attributes or the public
 * setters. The title takes a separate path: setTitle only stores it in a field, and a
 * global-layout listener puts it on screen once the view has a width and the title is non-empty.
 * At that point the title width is measured against the space left. A title that fits gets a
 * vertical gradient at once. A title that is too long is shrunk and given a fixed width, and a
 * posted step then adjusts its margins before the gradient is applied.
 */
package com.hihonor.iap.core.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.hihonor.iap.core.res.R;
import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

/**
 * 单个优惠券控件
 */
public class RebateSingleCouponsView extends HwColumnLinearLayout {
    private static final String TAG = "RebateSingleCouponsView";

    private static final String LINEAR_END = "#FFFFE895";

    public HwTextView cardTitle;

    public HwTextView currencySymbol;

    public HwTextView couponsAmount;

    public HwTextView couponName;

    public HwTextView couponDesc;

    /**
     * Held here rather than written to cardTitle, because the layout listener in initViews reads
     * it, sizes the title view and only then sets the text.
     */
    public String title;

    public RebateSingleCouponsView(@NonNull Context context) {
        this(context, null);
    }

    public RebateSingleCouponsView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RebateSingleCouponsView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs after super, so the child views exist before readAttributes or any public setter
        // writes into them.
        initViews(context, attrs);
    }

    public final void initViews(Context context, AttributeSet attrs) {
        // Inflating with this as the root attaches the layout's children to this view, so mView is
        // this view and each lookup searches its own children.
        View mView = LayoutInflater.from(context).inflate(com.hihonor.iap.core.ui.R.layout.rebate_single_coupons_view, this);

        cardTitle = mView.findViewById(com.hihonor.iap.core.ui.R.id.card_title);
        currencySymbol = mView.findViewById(com.hihonor.iap.core.ui.R.id.currency_symbol);
        couponsAmount = mView.findViewById(com.hihonor.iap.core.ui.R.id.coupons_amount);
        couponName = mView.findViewById(com.hihonor.iap.core.ui.R.id.coupon_name);
        couponDesc = mView.findViewById(com.hihonor.iap.core.ui.R.id.coupon_desc);

        View couponCenterBg = mView.findViewById(com.hihonor.iap.core.ui.R.id.coupon_center_bg);
        // The background is chosen once, at construction, so a later night-mode change is not
        // reflected until the view is rebuilt.
        if (ConfigUtil.isNightMode(getContext())) {
            couponCenterBg.setBackgroundResource(R.drawable.pay_tic_center_dark);
        } else {
            couponCenterBg.setBackgroundResource(R.drawable.pay_tic_center);
        }

        HwColumnFrameLayout couponLeftBg = mView.findViewById(com.hihonor.iap.core.ui.R.id.coupon_left_bg);
        HwColumnLinearLayout couponRightBg = mView.findViewById(com.hihonor.iap.core.ui.R.id.coupon_right_bg);
        // The left and right drawables are swapped in right-to-left mode, so each side gets the
        // other side's drawable when the layout is mirrored.
        if (ConfigUtil.isRightToLeft()) {
            couponLeftBg.setBackgroundResource(R.drawable.pay_tic_right);
            couponRightBg.setBackgroundResource(R.drawable.pay_tic_left);
        } else {
            couponLeftBg.setBackgroundResource(R.drawable.pay_tic_left);
            couponRightBg.setBackgroundResource(R.drawable.pay_tic_right);
        }

        // Called after the text views are found, because each setter it calls writes into one of
        // them.
        readAttributes(context, attrs);

        // The listener stays registered through every layout pass while title is null or empty. A
        // title set later by setTitle is therefore picked up on the next pass. After the listener
        // removes itself, further setTitle calls only change the field.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                IapLogUtils.printlnDebug(TAG, "mTitle:" + title);
                if (TextUtils.isEmpty(title)) {
                    return;
                }
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int viewWidth = getWidth();

                // The measuring Paint carries only the title's text size, not its typeface, so the
                // width is an estimate of what cardTitle will draw.
                Paint mPaint = new Paint();
                mPaint.setTextSize(cardTitle.getTextSize());
                float mTitleWidth = mPaint.measureText(title);

                // The reserved width is subtracted from the whole view's width. For example, if
                // the view is 1000 px wide and the reserved 102 dp comes to 306 px, maxWidth is
                // 694, and a title measuring 720 takes the shrink branch.
                int maxWidth = (int) (viewWidth - UiUtil.dip2px(getContext(), 102));
                if (mTitleWidth > maxWidth) {
                    // TextView.setTextSize(float) uses scaled pixels. The fixed width lets long
                    // text wrap instead of overflowing.
                    cardTitle.setTextSize(12);
                    cardTitle.setWidth(maxWidth);
                    // Deferred because the title's line count at the new width is known only after
                    // the text set below has been laid out.
                    relayoutTitle();
                } else {
                    applyTitleGradient();
                }

                // Set after both branches. In the shrink branch, this happens before the posted
                // margin step runs and reads the line count.
                cardTitle.setText(title);
            }
        });
    }

    public final void relayoutTitle() {
        post(this::adjustTitleMargins);
    }

    public final void applyTitleGradient() {
        // A vertical gradient from white at the top to LINEAR_END at the bottom, spanning the
        // title view's current height. CLAMP repeats the end colours beyond that span.
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, cardTitle.getHeight(),
                Color.WHITE, Color.parseColor(LINEAR_END), Shader.TileMode.CLAMP);
        TextPaint paint = cardTitle.getPaint();
        paint.setShader(linearGradient);
        cardTitle.invalidate();
    }

    private void adjustTitleMargins() {
        int lineCount = cardTitle.getLineCount();
        if (lineCount > 1) {
            // The cast requires cardTitle's parent in the layout to be a RelativeLayout; any other
            // parent type throws ClassCastException.
            ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams) cardTitle.getLayoutParams();
            // Only a title wrapped onto more than one line gets these margins; a single-line title
            // keeps the margins from the layout. The gradient is applied afterwards, so it uses
            // the height after wrapping.
            layoutParams.setMargins(UiUtil.dip2px(getContext(), 8), UiUtil.dip2px(getContext(), 2), 0,
                    UiUtil.dip2px(getContext(), 2));
            cardTitle.setLayoutParams(layoutParams);
        }
        applyTitleGradient();
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        // A view built from code has no attributes, so its text views keep the layout's defaults
        // until the setters are called.
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RebateSingleCouponsView);

        String titleAttr = typedArray.getString(
                R.styleable.RebateSingleCouponsView_singleTitle);
        // getString returns null for an absent attribute, and every setter ignores null, so unset
        // attributes leave the layout text unchanged.
        setTitle(titleAttr);

        String currencySymbolAttr = typedArray.getString(
                R.styleable.RebateSingleCouponsView_currencySymbol);
        setCurrencySymbol(currencySymbolAttr);

        String couponsAmountAttr = typedArray.getString(
                R.styleable.RebateSingleCouponsView_couponsAmount);
        setCouponsAmount(couponsAmountAttr);

        String couponNameAttr = typedArray.getString(
                R.styleable.RebateSingleCouponsView_singleCouponName);
        setCouponName(couponNameAttr);

        String couponDescAttr = typedArray.getString(
                R.styleable.RebateSingleCouponsView_couponDesc);
        setCouponDesc(couponDescAttr);

        // Recycled only after all five reads; reading from the array after this is not allowed.
        typedArray.recycle();
    }

    public void setTitle(String title) {
        // Null is ignored, but an empty string is stored; the layout listener treats an empty
        // title the same as an unset one.
        if (title == null) {
            return;
        }
        this.title = title;
    }

    public void setCurrencySymbol(String currencySymbol) {
        if (currencySymbol == null) {
            return;
        }
        this.currencySymbol.setText(currencySymbol);
    }

    public void setCouponsAmount(String couponsAmount) {
        if (couponsAmount == null) {
            return;
        }
        this.couponsAmount.setText(couponsAmount);
    }

    public void setCouponName(String couponName) {
        if (couponName == null) {
            return;
        }
        this.couponName.setText(couponName);
    }

    public void setCouponDesc(String couponDesc) {
        if (couponDesc == null) {
            return;
        }
        // Any non-null value, even an empty string, makes the description visible.
        this.couponDesc.setVisibility(VISIBLE);
        this.couponDesc.setText(couponDesc);
    }

    public void setCouponSpliceDesc(String couponDesc) {
        if (couponDesc == null) {
            return;
        }
        this.couponDesc.setVisibility(VISIBLE);
        // Instead of being shown as given, the value is passed as the format argument of the
        // coupon_hint string.
        String desc = getResources().getString(R.string.coupon_hint, couponDesc);
        this.couponDesc.setText(desc);
    }
}
