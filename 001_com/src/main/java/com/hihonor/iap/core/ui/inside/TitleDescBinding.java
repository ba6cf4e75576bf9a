/*
 * Holds a title text view and a description text view as a ViewDataBinding base with no observed
 * fields.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public abstract class TitleDescBinding extends ViewDataBinding {

    @NonNull
    public final HwTextView descView;

    @NonNull
    public final HwTextView titleView;

    /**
     * The first text view argument becomes descView and the second becomes titleView.
     */
    public TitleDescBinding(Object bindingComponent, View view, HwTextView hwTextView, HwTextView hwTextView2) {
        super(bindingComponent, view, 0);
        this.descView = hwTextView;
        this.titleView = hwTextView2;
    }
}
