/*
 * Base for a binding with a relative-layout container and three text views, stored as final fields
 * once a subclass passes them in. It observes no fields.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;

public abstract class ItemThreeTextBinding extends ViewDataBinding {
    @NonNull
    public final HwColumnRelativeLayout container;
    @NonNull
    public final HwTextView firstText;
    @NonNull
    public final HwTextView secondText;
    @NonNull
    public final HwTextView thirdText;


    public ItemThreeTextBinding(final Object o, final View view,
                                final HwColumnRelativeLayout container,
                                final HwTextView firstText,
                                final HwTextView secondText,
                                final HwTextView thirdText) {
        // The views are assigned after super has taken the root view and a count of zero
        // observable fields.
        super(o, view, 0);
        this.container = container;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }
}
