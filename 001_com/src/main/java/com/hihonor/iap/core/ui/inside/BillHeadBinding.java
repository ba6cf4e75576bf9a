/*
 * Holds typed references to the views of a bill header layout so callers reach the header, content
 * frame, title, description and footer without lookups; a concrete binding class supplies the
 * views.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public abstract class BillHeadBinding extends ViewDataBinding {
  @NonNull
  public final HwColumnLinearLayout headLayout;

  @NonNull
  public final HwColumnFrameLayout contentFrame;

  @NonNull
  public final HwTextView titleText;

  @NonNull
  public final HwTextView descText;

  @NonNull
  public final HwColumnLinearLayout footerLayout;

  public BillHeadBinding(Object _bindingComponent, View _root, HwColumnLinearLayout headLayout,
      HwColumnFrameLayout contentFrame, HwTextView titleText, HwTextView descText,
      HwColumnLinearLayout footerLayout) {
    // Passes 0 as the number of observable local fields, so this binding tracks no observable data
    // and rebinds only when asked.
    super(_bindingComponent, _root, 0);
    this.headLayout = headLayout;
    this.contentFrame = contentFrame;
    this.titleText = titleText;
    this.descText = descText;
    this.footerLayout = footerLayout;
  }
}
