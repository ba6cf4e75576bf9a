/*
 * Holds typed references to the views of a password entry layout, so callers can use them without
 * lookups. These are the confirm button, title and subtitle, input container, password view, icon
 * and hint; a concrete binding class supplies them.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.iap.core.ui.inside.view.PwdLayoutView;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public abstract class PwdLayoutBinding extends ViewDataBinding {
  @NonNull
  public final HwButton confirmButton;

  @NonNull
  public final HwTextView titleText;

  @NonNull
  public final HwTextView subtitleText;

  @NonNull
  public final HwColumnLinearLayout inputLayout;

  @NonNull
  public final PwdLayoutView pwdLayout;

  @NonNull
  public final HwImageView iconView;

  @NonNull
  public final HwTextView hintText;

  /**
   * The three text views share one type, so subclasses must pass title, subtitle and hint in
   * exactly this order, or text ends up in the wrong view without a compile error.
   */
  public PwdLayoutBinding(Object _bindingComponent, View _root, HwButton confirmButton,
      HwTextView titleText, HwTextView subtitleText, HwColumnLinearLayout inputLayout,
      PwdLayoutView pwdLayout, HwImageView iconView, HwTextView hintText) {
    super(_bindingComponent, _root, 0);
    this.confirmButton = confirmButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.inputLayout = inputLayout;
    this.pwdLayout = pwdLayout;
    this.iconView = iconView;
    this.hintText = hintText;
  }
}
