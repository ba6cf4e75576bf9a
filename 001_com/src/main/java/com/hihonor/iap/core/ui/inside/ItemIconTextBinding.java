/*
 * Holds four view references that a concrete subclass supplies after inflating its layout: an
 * image view, a column linear layout and two text views. Beyond storing them it adds no binding
 * logic.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public abstract class ItemIconTextBinding extends ViewDataBinding {
    @NonNull
    public final HwImageView icon;
    @NonNull
    public final HwColumnLinearLayout content;
    @NonNull
    public final HwTextView primaryText;
    @NonNull
    public final HwTextView secondaryText;

    public ItemIconTextBinding(final Object o, final View view,
                               final HwImageView icon,
                               final HwColumnLinearLayout content,
                               final HwTextView primaryText,
                               final HwTextView secondaryText) {
        // The third argument is the count of observable local fields, and 0 means this base tracks
        // none, so these fields never trigger a rebind.
        super(o, view, 0);
        this.icon = icon;
        this.content = content;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
