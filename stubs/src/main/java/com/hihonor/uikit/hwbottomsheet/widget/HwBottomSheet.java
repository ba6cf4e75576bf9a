/*
 * Stand-in for com.hihonor.uikit.hwbottomsheet.widget.HwBottomSheet of the outside UI kit (no registry serves it): a
 * sheet at the bottom of the screen, with a handle at its top, that is expanded, collapsed or hidden when told and
 * tells its listeners. The kit's dragging and spring animation are not rebuilt: the sheet changes state at once.
 */
package com.hihonor.uikit.hwbottomsheet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class HwBottomSheet extends FrameLayout {
    public enum SheetState {
        EXPANDED,
        COLLAPSED,
        ANCHORED,
        HIDDEN,
        DRAGGING
    }

    public interface SheetSlideListener {
        /**
         * This stub only ever calls onSheetStateChanged; because the sheet's dragging is not
         * rebuilt here, onSheetSlide and onSheetFirstSlideIn never fire, whereas the kit reports
         * the slide as the sheet moves.
         */
        default void onSheetSlide(View bottomSheet, float slideOffset) {
        }

        default void onSheetStateChanged(View bottomSheet, SheetState oldState, SheetState newState) {
        }

        default void onSheetFirstSlideIn(View bottomSheet, float slideOffset) {
        }
    }

    private final List<SheetSlideListener> listeners = new ArrayList<>();
    private final View indicateView;
    private SheetState state = SheetState.COLLAPSED;

    public HwBottomSheet(Context context) {
        this(context, null);
    }

    public HwBottomSheet(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HwBottomSheet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        indicateView = new View(context);
        int size = Math.round(24 * getResources().getDisplayMetrics().density);
        addView(indicateView, new LayoutParams(2 * size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public View getIndicateView() {
        return indicateView;
    }

    public void addSheetSlideListener(SheetSlideListener listener) {
        listeners.add(listener);
    }

    public void removeSheetSlideListener(SheetSlideListener listener) {
        listeners.remove(listener);
    }

    public void setSheetState(SheetState newState) {
        SheetState oldState = state;
        state = newState;
        // A hidden sheet is set to GONE at once. Any other state makes it VISIBLE, even when the
        // state is unchanged and no listener is told.
        setVisibility(newState == SheetState.HIDDEN ? View.GONE : View.VISIBLE);
        if (oldState == newState) {
            return;
        }
        for (SheetSlideListener listener : new ArrayList<>(listeners)) {
            listener.onSheetStateChanged(this, oldState, newState);
        }
    }

    public void collapse() {
        setSheetState(SheetState.COLLAPSED);
    }

    public void setHeightGap(int heightGap) {
    }

    public void setNeedUpdateHeightInAnimation(boolean needUpdate) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    /**
     * Both overloads ignore their flags, because this stub has no spring animation to switch.
     */
    public void springInterpolatorEnable(boolean enable) {
    }

    public void springInterpolatorEnable(boolean enable, boolean isSlideIn) {
    }
}
