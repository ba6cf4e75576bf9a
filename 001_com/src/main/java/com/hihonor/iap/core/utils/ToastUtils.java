/*
 * Shows custom-styled toasts built from a rounded, column-limited container around a single text
 * view. One static INSTANCE keeps the last shown Toast so a later call or cancel can dismiss it.
 * showToast must run before the sizing helpers, because it records the default display density,
 * the current density and the font scale in static fields that dip2px and isFromPayment read. For
 * each size, isFromPayment decides whether to take a dimension resource or convert a fixed dp
 * value with dip2px.
 */
package com.hihonor.iap.core.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.uikit.hwcolumnsystem.widget.HwColumnSystem;
import com.hihonor.uikit.hwresources.R;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Toast Util
 */
public class ToastUtils {
    /**
     * toast duration less
     */
    public static final int LENGTH_SHORT = 0;

    /**
     * toast duration more
     */
    public static final int LENGTH_LONG = 1;

    /**
     * Sizes in dp, converted to pixels with dip2px; most uses apply them only when isFromPayment
     * is false.
     */
    private static final int TOAST_TEXT_SIZE = 14;
    private static final int CORNER_RADIUS_TOAST = 18;
    private static final int MARGIN_START_TOP = 8;
    private static final int MARGIN_START_END = 20;

    /**
     * Refreshed from the caller's configuration on every showToast call.
     */
    private static float sFontScale;

    private static int sDensity;

    /**
     * -1 means showToast has not run yet; after the first call this keeps the first value
     * obtained.
     */
    private static int sDefaultDensity = -1;

    private static final ToastUtils INSTANCE = new ToastUtils();

    /**
     * Latest toast shown; each showToast overwrites it, so cancel can dismiss only the newest one.
     */
    private Toast mToast;

    private ToastUtils() {
    }

    /**
     * cancel
     */
    public static void cancel() {
        INSTANCE.cancelToast();
    }

    /**
     * Builds the rounded background container and limits its width to the column grid. The width
     * starts as MATCH_PARENT and changes only when the measured text plus two corner radii falls
     * outside the grid range.
     */
    private static HwColumnLinearLayout createToastLayout(Context context, String text) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        int magicCorner = isFromPayment() ?
                (int) context.getResources().getDimension(R.dimen.magic_corner_radius_toast) : dip2px(CORNER_RADIUS_TOAST);
        gradientDrawable.setCornerRadius(magicCorner);
        gradientDrawable.setColor(context.getResources().getColor(R.color.magic_toast_bg));
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int magicStartEnd = isFromPayment() ? (int) context.getResources().getDimension(com.hihonor.iap.core.res.R.dimen.cs_20_dp) : dip2px(MARGIN_START_END);
        linearParams.setMarginStart(magicStartEnd);
        linearParams.setMarginEnd(magicStartEnd);

        HwColumnSystem columnSystem = new HwColumnSystem(context);
        int totalColumn = columnSystem.getTotalColumnCount();
        int columnGutter = columnSystem.getGutter();
        float columnUnit = columnSystem.getSingleColumnWidth();
        // The minimum is two columns plus one gutter. For 4 columns of 80 px with a 16 px gutter,
        // the minimum is 16 + 160 = 176 and the maximum is 4 * 80 + 3 * 16 = 368. A 250 px text
        // keeps MATCH_PARENT, a 100 px text gets 176, and a 400 px text gets 368.
        int minWidth = columnGutter + (int) (columnUnit * 2);
        int maxWidth = 0;
        if (totalColumn == 12) {
            maxWidth = (int) (columnUnit * 8) + (columnGutter * 7);
        } else if (totalColumn == 8) {
            maxWidth = (int) (columnUnit * 6) + (columnGutter * 5);
        } else if (totalColumn == 4) {
            maxWidth = (int) (columnUnit * 4) + (columnGutter * 3);
        }

        int toastTextSize = isFromPayment() ?
                (int) context.getResources().getDimension(R.dimen.magic_text_size_body2) : dip2px(TOAST_TEXT_SIZE);
        // The text is measured at the toast's own text size so the width check matches what
        // createToastTextView renders.
        int toastTextWidth = getTextWidth(text, toastTextSize) + dip2px(CORNER_RADIUS_TOAST) * 2;
        if (toastTextWidth < minWidth) {
            linearParams.width = minWidth;
        } else if (toastTextWidth > maxWidth) {
            linearParams.width = maxWidth;
        }

        HwColumnLinearLayout toastLayout = new HwColumnLinearLayout(context);
        toastLayout.setBackground(gradientDrawable);
        int magicRadius = isFromPayment() ?
                (int) context.getResources().getDimension(R.dimen.magic_corner_radius_button) : dip2px(CORNER_RADIUS_TOAST);
        // Horizontal padding equals the chosen corner size, which keeps the text clear of the
        // rounded edges.
        toastLayout.setPadding(magicRadius, 0, magicRadius, 0);
        toastLayout.setLayoutParams(linearParams);
        toastLayout.setGravity(Gravity.CENTER);
        return toastLayout;
    }

    /**
     * The text size is set in raw pixels because both branches already give pixel values.
     */
    private static HwTextView createToastTextView(Context context) {
        String fontFamilyRegular = context.getResources().getString(R.string.magic_text_font_family_regular);
        Typeface textTypeface;
        textTypeface = Typeface.create(fontFamilyRegular, Typeface.NORMAL);
        HwTextView textView = new HwTextView(context);
        textView.setTextColor(context.getResources().getColor(R.color.magic_color_primary));
        int textSize = isFromPayment() ?
                (int) context.getResources().getDimension(R.dimen.magic_text_size_body2) : dip2px(TOAST_TEXT_SIZE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTypeface(textTypeface);
        return textView;
    }

    /**
     * dip 2 px
     *
     * @param dipValue dipValue
     * @return result
     */
    public static int dip2px(float dipValue) {
        // Uses the cached default density when known, else the current one, and is only meaningful
        // after showToast has set them. For example, 480 density and 18dp give 480 / 160 * 18 + 0.5
        // = 54.5, truncated to 54.
        int density = sDefaultDensity == -1 ? sDensity : sDefaultDensity;
        return (int) (density / 160F * dipValue + 0.5F);
    }

    /**
     * get text width
     *
     * @param text     text
     * @param textSize textSize
     * @return text width
     */
    public static int getTextWidth(String text, float textSize) {
        Paint p = new Paint();
        p.setTextSize(textSize);
        // measureText returns a float width in pixels, truncated here; this Paint uses its default
        // typeface, not the toast's font.
        return (int) p.measureText(text);
    }

    /**
     * Judge from the payment SDK
     */
    public static boolean isFromPayment() {
        // True while the default density is still unknown, when the current density differs from
        // the default, or when the font scale is not exactly 1; in any of these cases sizes come
        // from dimension resources instead of dip2px.
        return sDefaultDensity == -1 || sDefaultDensity != sDensity || 1F != sFontScale;
    }

    /**
     * show
     *
     * @param context        Context
     * @param text           text
     * @param duration       duration
     * @param cancelExisting cancelExisting
     */
    public static void show(Context context, String text, int duration, boolean cancelExisting) {
        INSTANCE.showToast(context, text, duration, cancelExisting);
    }

    /**
     * show short toast with custom text
     *
     * @param context Context
     * @param text    text
     */
    public static void showShort(Context context, String text) {
        show(context, text, LENGTH_SHORT);
    }

    /**
     * show long toast with custom text
     *
     * @param context Context
     * @param text    text
     */
    public static void showLong(Context context, String text) {
        show(context, text, LENGTH_LONG);
    }

    /**
     * show short toast with string resource id
     *
     * @param context           Context
     * @param appMarketResIndex appMarketResIndex
     */
    public static void showShort(Context context, int appMarketResIndex) {
        // The context is checked here because resolving the string needs it before showToast runs
        // its own null check.
        if (context == null) {
            IapLogUtils.printlnError("Toast", "showShort error， Context null");
            return;
        }
        show(context, context.getResources().getString(appMarketResIndex), LENGTH_SHORT);
    }

    /**
     * show
     *
     * @param context  Context
     * @param text     text
     * @param duration duration
     */
    public static void show(Context context, String text, int duration) {
        // Defaults to dismissing any earlier toast first.
        show(context, text, duration, true);
    }

    /**
     * open toast
     */
    public void showToast(Context context, String content, int duration, boolean cancelExisting) {
        // A null context is logged and ignored; no toast is shown and mToast is left unchanged.
        if (context == null) {
            IapLogUtils.printlnError("Toast", "showToast error， Context null");
            return;
        }
        // The views and the Toast are built on the application context rather than the calling
        // component.
        Context appContext = context.getApplicationContext();
        // These three fields must be updated before any view is built, since createToastLayout,
        // createToastTextView and the margin below read them through dip2px and isFromPayment.
        sDefaultDensity = (sDefaultDensity == -1) ? UiUtil.getDefaultDisplayDensity() : sDefaultDensity;
        sDensity = context.getResources().getConfiguration().densityDpi;
        sFontScale = context.getResources().getConfiguration().fontScale;
        // With cancelExisting false the previous toast keeps showing, but its reference is
        // overwritten below, so cancelToast can no longer reach it.
        if (cancelExisting) {
            if (mToast != null) {
                mToast.cancel();
                mToast = null;
            }
        }
        HwTextView textView = createToastTextView(appContext);
        HwColumnLinearLayout toastLayout = createToastLayout(appContext, content);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int marginTopBottom = isFromPayment() ?
                (int) appContext.getResources().getDimension(R.dimen.magic_dimens_element_vertical_middle) : dip2px(MARGIN_START_TOP);
        linearParams.topMargin = marginTopBottom;
        linearParams.bottomMargin = marginTopBottom;
        toastLayout.addView(textView, linearParams);

        // Wraps the styled container in a vertical LinearLayout parent, so the margins and width
        // set in createToastLayout have a layout to apply to.
        HwColumnLinearLayout layout = new HwColumnLinearLayout(appContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(toastLayout);

        textView.setText(content);
        Toast toast = new Toast(appContext);
        toast.setView(layout);
        toast.setDuration(duration);
        toast.show();
        // Stored so that the next call with cancelExisting, or cancelToast, can dismiss it.
        mToast = toast;
    }

    /**
     * cancel Toast
     */
    public void cancelToast() {
        // Clearing the reference after cancelling makes repeated calls do nothing.
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
    }
}
