/*
 * Base binding for a layout made of a column container and four text views: title, summary, value
 * and hint. Subclasses map the views and pass them in, and the 0 given to ViewDataBinding means no
 * observable fields are tracked.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public abstract class ColumnTextBinding extends ViewDataBinding {
    @NonNull
    public final HwColumnLinearLayout container;
    @NonNull
    public final HwTextView hintView;
    @NonNull
    public final HwTextView summaryView;
    @NonNull
    public final HwTextView titleView;
    @NonNull
    public final HwTextView valueView;

    public ColumnTextBinding(Object _bindingComponent, View _root, HwColumnLinearLayout container, HwTextView titleView, HwTextView summaryView, HwTextView valueView, HwTextView hintView) {
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.titleView = titleView;
        this.summaryView = summaryView;
        this.valueView = valueView;
        this.hintView = hintView;
    }
}
