/*
 * Abstract binding for the ad banner card layout, exposing its image view, the button and the
 * title and subtitle text views as final fields, with no bindable variables.
 */
package com.hihonor.iap.core.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

public abstract class AdBannerCardLayoutBinding extends ViewDataBinding {
  @NonNull
    public final HwImageView bannerCard;
    @NonNull
    public final HwButton btnFree;
    @NonNull
    public final HwTextView tvCardSubTitle;
    @NonNull
    public final HwTextView tvCardTitle;
  /**
   * Parameter order is alphabetical by field name; the subclass maps its slot array onto it.
   */
  public AdBannerCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, HwImageView bannerCard, HwButton btnFree, HwTextView tvCardSubTitle, HwTextView tvCardTitle)
        {super(_bindingComponent, _root, _localFieldCount);this.bannerCard = bannerCard;
            this.btnFree = btnFree;
            this.tvCardSubTitle = tvCardSubTitle;
            this.tvCardTitle = tvCardTitle;
        }
  }
