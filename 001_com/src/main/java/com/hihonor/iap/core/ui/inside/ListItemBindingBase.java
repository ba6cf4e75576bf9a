/*
 * Holds a list item's views (a content layout, an icon, a badge layout and primary and secondary
 * text) as final public fields that a subclass fills once through this constructor, so callers
 * reach them without lookups.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public abstract class ListItemBindingBase extends ViewDataBinding {
    @NonNull
    public final HwColumnLinearLayout contentLayout;
    @NonNull
    public final HwImageView iconImage;
    @NonNull
    public final HwColumnRelativeLayout badgeLayout;
    @NonNull
    public final HwTextView primaryText;
    @NonNull
    public final HwTextView secondaryText;

    public ListItemBindingBase(Object bindingComponent, View view, HwColumnLinearLayout contentLayout, HwImageView iconImage, HwColumnRelativeLayout badgeLayout, HwTextView primaryText, HwTextView secondaryText) {
        // The 0 is the count of observed local fields, so nothing here registers listeners for
        // data changes.
        super(bindingComponent, view, 0);
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.badgeLayout = badgeLayout;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}
