/*
 * Configures a Material bottom sheet dialog when it is created. It sets window flags and gravity,
 * a dim amount taken from the owner activity's window, a cutout mode on API 28 and later, and a
 * width narrowed to the column grid. It then clears the sheet container's background and, when
 * gesture navigation is off, pads the sheet's first child by the navigation bar inset. Each step
 * depends on earlier lookups: a missing owner activity, window, attributes, sheet container or
 * child ends onCreate early and skips every later step.
 */
package com.hihonor.iap.core.ui.inside;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.ixdario.fido.asmapi.BlurUtil;
import com.ixdario.fido.asmapi.ColumnSystemUtils;
import com.ixdario.fido.asmapi.DisplayCutoutUtil;
import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hihonor.iap.core.utils.UiUtil;
import com.hihonor.uikit.hwcolumnsystem.widget.HwColumnSystem;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public final class IapBottomSheetDialog extends BottomSheetDialog {
    /**
     * Kept from the constructor for the first column system and the gesture navigation check.
     */
    public final Context context;

    public IapBottomSheetDialog(@NonNull final Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final Activity ownerActivity = this.getOwnerActivity();
        // getOwnerActivity returns null when no owner activity is known, and then none of the
        // setup below runs.
        if (ownerActivity == null) {
            return;
        }
        final Window window = this.getWindow();
        if (window == null || window.getAttributes() == null) {
            return;
        }
        window.addFlags(134218240);
        window.setGravity(81);
        final WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = UiUtil.getIapDialogDimAmount(ownerActivity.getWindow());
        // Display cutout modes exist only from API 28.
        if (Build.VERSION.SDK_INT >= 28) {
            DisplayCutoutUtil.setDisplayCutoutMode(attributes, 1);
        }
        // -1 is MATCH_PARENT, and it stays the width only if the second getWindow call returns
        // null.
        int width = -1;
        final Window window2 = this.getWindow();
        if (window2 != null) {
            // Narrow the sheet to the column grid on wider screens
            final HwColumnSystem hwColumnSystem = new HwColumnSystem(this.context);
            final int totalColumnCount = hwColumnSystem.getTotalColumnCount();
            final int margin = hwColumnSystem.getMargin();
            final int gutter = hwColumnSystem.getGutter();
            final float singleColumnWidth = hwColumnSystem.getSingleColumnWidth();
            final DisplayMetrics metrics = new DisplayMetrics();
            window2.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            width = metrics.widthPixels;
            // In split screen the width becomes seven columns and six gutters of a 12-column grid,
            // ignoring the screen width. For example, 80 px columns and 16 px gutters give 7*80 +
            // 6*16 = 656 px.
            if (ColumnSystemUtils.isNeedSplitScreen(this.context)) {
                final HwColumnSystem hwColumnSystem2 = new HwColumnSystem(this.getContext(), 12);
                width = (int)(hwColumnSystem2.getSingleColumnWidth() * 7.0f + hwColumnSystem2.getGutter() * 6);
            }
            else if (totalColumnCount != 4) {
                if (totalColumnCount == 8) {
                    // Eight columns drop two columns, two gutters and two margins. A 1200 px
                    // screen with 100 px columns and a 24 px gutter and margin gives 1200 - 200 -
                    // 48 - 48 = 904 px.
                    width -= (int)(singleColumnWidth * 2.0f);
                    width = width - gutter * 2 - margin * 2;
                }
                else if (totalColumnCount == 12) {
                    // Twelve columns drop six columns, six gutters and two margins. With 120 px
                    // columns and a 24 px gutter and margin, a 2000 px screen gives 2000 - 720 -
                    // 144 - 48 = 1088 px.
                    width -= (int)(singleColumnWidth * 6.0f);
                    width = width - gutter * 6 - margin * 2;
                }
            }
        }
        attributes.width = width;
        // Writes back the flags, dim amount, cutout mode and width together, since the edits above
        // were made to the attributes object only.
        window.setAttributes(attributes);
        // design_bottom_sheet is the Material library's sheet container id, which is why the
        // Material R class is imported.
        final ViewGroup viewGroup = (ViewGroup)window.findViewById(R.id.design_bottom_sheet);
        if (viewGroup == null) {
            return;
        }
        // Color 0 has zero alpha, so the container draws nothing and the child's own background
        // shows through.
        viewGroup.setBackground(new ColorDrawable(0));
        final View child = viewGroup.getChildAt(0);
        if (child == null) {
            return;
        }
        // With gesture navigation enabled, no inset listener is installed.
        if (BlurUtil.isGestureNavigationEnabled(this.context)) {
            return;
        }
        ViewCompat.setOnApplyWindowInsetsListener(window.findViewById(android.R.id.content), (OnApplyWindowInsetsListener)new OnApplyWindowInsetsListener() {
            @NonNull
            public final WindowInsetsCompat onApplyWindowInsets(@NonNull final View view, @NonNull final WindowInsetsCompat windowInsetsCompat) {
                // Only the bottom padding changes, and setPadding sets absolute values, so each
                // inset dispatch replaces the previous padding rather than adding to it.
                child.setPadding(child.getPaddingLeft(), child.getPaddingTop(), child.getPaddingRight(), windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom);
                // Returns the insets unconsumed, so they are still dispatched on to the content
                // view's children.
                return windowInsetsCompat;
            }
        });
    }
}
