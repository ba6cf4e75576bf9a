/*
 * Holds the views of one points row as final fields set once by a generated subclass: an about
 * icon, a points text, a state text and their linear layout.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public abstract class PointsItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final HwImageView aboutIcon;
    @NonNull
    public final HwColumnLinearLayout pointsLayout;
    @NonNull
    public final HwTextView pointsStateText;
    @NonNull
    public final HwTextView pointsText;

    /**
     * The parameter order is icon, layout, points text, state text, which differs from the field
     * order. The 0 passed to the parent means no observable local fields.
     */
    public PointsItemBaseBinding(Object bindingComponent, View rootView, HwImageView aboutIcon, HwColumnLinearLayout pointsLayout, HwTextView pointsText, HwTextView pointsStateText) {
        super(bindingComponent, rootView, 0);
        this.aboutIcon = aboutIcon;
        this.pointsLayout = pointsLayout;
        this.pointsText = pointsText;
        this.pointsStateText = pointsStateText;
    }
}
