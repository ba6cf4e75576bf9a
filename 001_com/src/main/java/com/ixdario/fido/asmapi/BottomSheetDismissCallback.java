/*
 * Watches a bottom sheet's state for a PointsCouponBaseDialog, pushing a collapsed sheet on to
 * hidden and turning the hidden state into a call to the dialog's dismiss listener. The dialog and
 * behavior given at construction are used on every state change.
 */
package com.ixdario.fido.asmapi;

import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.hihonor.iap.core.ui.inside.dialog.PointsCouponBaseDialog;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

public final class BottomSheetDismissCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final BottomSheetBehavior behavior;
    public final PointsCouponBaseDialog dialog;

    public BottomSheetDismissCallback(PointsCouponBaseDialog pointsCouponBaseDialog, BottomSheetBehavior bottomSheetBehavior) {
        this.dialog = pointsCouponBaseDialog;
        this.behavior = bottomSheetBehavior;
    }

    @Override
    public final void onSlide(@NonNull View view, float f) {
    }

    @Override
    public final void onStateChanged(@NonNull View view, int i) {
        IapLogUtils.printlnDebug("PointsCouponBaseDialog", "newState: " + i);
        // Collapsed sheets are hidden right away; a hidden sheet dismisses the dialog.
        if (i == 4) {
            this.behavior.setState(5);
            // This call does nothing more, and dismissal waits for a later change to state 5.
            return;
        }
        if (i == 5) {
            PointsCouponBaseDialog pointsCouponBaseDialog = this.dialog;
            DialogInterface.OnDismissListener onDismissListener = pointsCouponBaseDialog.dismissListener;
            // With no listener set, a hidden sheet only stays hidden; nothing here dismisses the
            // dialog.
            if (onDismissListener != null) {
                onDismissListener.onDismiss(pointsCouponBaseDialog.getDialog());
            }
        }
    }
}
