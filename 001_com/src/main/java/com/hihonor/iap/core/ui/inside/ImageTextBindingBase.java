/*
 * Holds the views of an image-and-text layout (an icon, a content layout and four text views) as
 * final public fields that a subclass fills once through this constructor.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public abstract class ImageTextBindingBase extends ViewDataBinding {
    @NonNull
    public final HwImageView iconImage;
    @NonNull
    public final HwColumnLinearLayout contentLayout;
    @NonNull
    public final HwTextView detailText;
    @NonNull
    public final HwTextView footerText;
    @NonNull
    public final HwTextView subtitleText;
    @NonNull
    public final HwTextView titleText;

    /**
     * The texts arrive in the order title, subtitle, detail, footer, which differs from the field
     * declaration order, so callers must match this parameter order; the 0 passed to super means
     * no observed local fields.
     */
    public ImageTextBindingBase(Object bindingComponent, View view, HwImageView iconImage, HwColumnLinearLayout contentLayout, HwTextView titleText, HwTextView subtitleText, HwTextView detailText, HwTextView footerText) {
        super(bindingComponent, view, 0);
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.footerText = footerText;
    }
}
