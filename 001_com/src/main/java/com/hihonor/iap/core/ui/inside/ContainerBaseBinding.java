/*
 * Keeps the one relative-layout container of a layout as a final field, set by a generated
 * subclass through the constructor; the 0 passed to the parent means no observable local fields.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;

public abstract class ContainerBaseBinding extends ViewDataBinding {
    @NonNull
    public final HwColumnRelativeLayout container;

    public ContainerBaseBinding(Object obj, View rootView, HwColumnRelativeLayout container) {
        super(obj, rootView, 0);
        this.container = container;
    }
}
