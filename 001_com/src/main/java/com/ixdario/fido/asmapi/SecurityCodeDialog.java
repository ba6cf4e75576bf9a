/*
 * Builds a dialog with fixed content whose window size and placement depend on the screen class.
 * The constructor inflates the layout, picks one of three cases, sizes the window through
 * applyWindowLayout using the height and width helpers, then fills the text in setupContent. The
 * public showing flag follows visibility through the overridden show and dismiss. The only click
 * handler is on the confirm text, and it dismisses the dialog.
 */
package com.ixdario.fido.asmapi;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.hihonor.it.ips.cashier.api.R;
import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnRelativeLayout;
import com.hihonor.uikit.hwcolumnsystem.widget.HwColumnSystem;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Locale;

@NBSInstrumented
public final class SecurityCodeDialog extends Dialog {
    /**
     * Set only by show and dismiss below, so it tracks calls made through this class.
     */
    public boolean showing = false;

    public SecurityCodeDialog(@NonNull Context context, int themeResId, HwColumnSystem hwColumnSystem,
        WindowManager windowManager) {
        super(context, themeResId);
        setContentView(R.layout.ips_security_code_dialog_layout);
        // Content margins are changed only in the portrait phone case.
        HwColumnRelativeLayout layoutContent = findViewById(R.id.content);
        // 0: portrait phone (bottom sheet), 1: landscape phone, 2: expanded or large column screen
        switch (ScreenTypeUtils.isExpandScreen(context) || ScreenTypeUtils.isLargeColumnLayout(context)
            ? 2 : (UiUtils.isLandscapeConfig(context) ? 1 : 0)) {
            case 0:
                // Width -1 is WindowManager.LayoutParams.MATCH_PARENT, so the sheet spans the
                // screen width, takes half the display height and sits at the bottom.
                applyWindowLayout((int) (getScreenHeight(windowManager) / 2), -1, Gravity.BOTTOM);
                ViewGroup.MarginLayoutParams layoutParams =
                    (ViewGroup.MarginLayoutParams) layoutContent.getLayoutParams();
                // Side margins come from the item width and the bottom margin from the line
                // height, both read from the shared DisplayConfig instance; requestLayout then
                // applies the changed params.
                layoutParams.setMargins(DisplayConfig.getInstance().getItemWidth(), 0,
                    DisplayConfig.getInstance().getItemWidth(), DisplayConfig.getInstance().getLineHeight());
                layoutContent.requestLayout();
                break;
            case 1:
                // Height is 90 percent of the display height, so 1080 pixels gives 972; the width
                // spans four columns.
                applyWindowLayout((int) ((getScreenHeight(windowManager) * 0.9)), getFourColumnWidth(hwColumnSystem),
                    Gravity.CENTER);
                break;
            case 2:
                applyWindowLayout(getHalfAvailableHeight(context, windowManager),
                    getFiveColumnWidth(hwColumnSystem), Gravity.CENTER);
                break;
            default:
        }
        setupContent(context);
    }

    private void onCancelClick(View view) {
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Subtracts the status bar height, when the platform dimension resource exists, and the
     * navigation bar height from the display height, then halves the rest; for example 2400 minus
     * 80 minus 120 gives 2200, so the result is 1100.
     */
    public final int getHalfAvailableHeight(Context context, WindowManager windowManager) {
        DisplayMetrics dm = new DisplayMetrics();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);
        int screenHeight = dm.heightPixels;

        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            screenHeight = screenHeight - context.getResources().getDimensionPixelSize(resId);
        }
        screenHeight -= UiUtils.getNavigationBarHeight(context);

        return (int) (screenHeight * 0.5);
    }

    public final int getScreenHeight(WindowManager windowManager) {
        DisplayMetrics dm = new DisplayMetrics();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * Four columns plus the three gaps between them, so a 100-pixel column with a 16-pixel margin
     * gives 448.
     */
    public final int getFourColumnWidth(HwColumnSystem hwColumnSystem) {
        int margin = hwColumnSystem.getMargin();
        return (int) (hwColumnSystem.getSingleColumnWidth() * 4.0F + 3 * margin);
    }

    public final int getFiveColumnWidth(HwColumnSystem hwColumnSystem) {
        int margin = hwColumnSystem.getMargin();
        // Adds five margins to five columns, so 100-pixel columns with a 16-pixel margin give 580.
        return (int) (hwColumnSystem.getSingleColumnWidth() * 5.0F + 5 * margin);
    }

    @Override
    public final void show() {
        super.show();
        showing = true;
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        showing = false;
    }

    /**
     * Writes the size into the window's current attributes and sets them back so the change takes
     * effect; the values are pixels or a LayoutParams constant.
     */
    public final void applyWindowLayout(int heightValue, int widthValue, int gravity) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = heightValue;
        layoutParams.width = widthValue;
        getWindow().setGravity(gravity);
        getWindow().setAttributes(layoutParams);
    }

    public final void setupContent(Context context) {
        HwColumnLinearLayout dialogLayOut = findViewById(R.id.ips_dialog_content);
        HwTextView tvT = findViewById(R.id.tv_content);
        HwTextView tvY = findViewById(R.id.tv_confirm);
        StringBuffer contentBuffer = new StringBuffer();
        // Locale.ROOT keeps number formatting independent of the device locale, and the same text
        // is reused as the accessibility description.
        contentBuffer.append(String.format(Locale.ROOT,
            context.getResources().getString(R.string.ips_card_about_description), 3, 4));

        tvT.setText(contentBuffer.toString());
        dialogLayOut.setContentDescription(contentBuffer.toString());
        // The confirm view, not a separate cancel button, is what closes the dialog.
        tvY.setOnClickListener(this::onCancelClick);
        tvY.setText(tvY.getText().toString());
    }
}
