/*
 * Keeps the one frame-layout container of a layout as a final field, set by a generated subclass
 * through the constructor; the 0 passed to the parent means no observable local fields.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;

public abstract class FrameContainerBaseBinding extends ViewDataBinding {
    @NonNull
    public final HwColumnFrameLayout container;

    public FrameContainerBaseBinding(Object bindingComponent, View rootView, HwColumnFrameLayout container) {
        super(bindingComponent, rootView, 0);
        this.container = container;
    }
}
