/*
 * Holds typed references to the icon, content container and label of an image-and-text item
 * layout; a concrete binding class supplies the views.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public abstract class ImageTextItemBinding extends ViewDataBinding {
  @NonNull
  public final HwImageView iconView;

  @NonNull
  public final HwColumnLinearLayout contentLayout;

  @NonNull
  public final HwTextView labelText;

  public ImageTextItemBinding(Object _bindingComponent, View _root, HwImageView iconView,
      HwColumnLinearLayout contentLayout, HwTextView labelText) {
    // Zero observable local fields are registered, so the binding only rebinds on request.
    super(_bindingComponent, _root, 0);
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    this.labelText = labelText;
  }
}
