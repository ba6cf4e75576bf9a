/*
 * Wraps an existing view whose root is an HwTextView under two field names; there is no inflate
 * method, so the caller passes an already inflated view to bind.
 */
package com.hihonor.wallet.business.loan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public final class SimpleListItem1Binding implements ViewBinding {

    @NonNull
    public final HwTextView textPrimary;

    @NonNull
    public final HwTextView textSecondary;
    public SimpleListItem1Binding(@NonNull HwTextView textPrimary, @NonNull HwTextView textSecondary) {
        this.textPrimary = textPrimary;
        this.textSecondary = textSecondary;
    }

    @Override
    @NonNull
    public HwTextView getRoot() {
        return textPrimary;
    }

    @NonNull
    public static SimpleListItem1Binding bind(@NonNull View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // Both fields hold this same text view, so writing to textSecondary also changes
        // textPrimary.
        HwTextView tv = (HwTextView) view;
        HwTextView ctv = tv;
        return new SimpleListItem1Binding(tv, ctv);
    }
}
