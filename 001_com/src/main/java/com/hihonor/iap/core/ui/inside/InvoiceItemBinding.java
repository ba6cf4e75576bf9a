/*
 * Abstract holder for the views of an invoice list item. A concrete subclass finds the views and
 * passes all 22 to the constructor, which stores each one in a public final field for callers to
 * read. No observable fields are tracked, so data changes must be written to the views directly.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

public abstract class InvoiceItemBinding extends ViewDataBinding {
    @NonNull
    public final HwImageView arrowImage;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final View dividerView;

    @NonNull
    public final HwImageView imageView;

    @NonNull
    public final HwCheckBox checkBox;

    /**
     * Several fields name their type in full because the simple imports point at other packages.
     * Here HwColumnFrameLayout is the phone variant, while the imported HwTextView is the
     * non-phone variant and the phone HwTextView is always written out.
     */
    @NonNull
    public final com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout frameLayout;

    @NonNull
    public final com.hihonor.uikit.phone.hwtextview.widget.HwTextView nameText;

    @NonNull
    public final HwTextView tagText;

    @NonNull
    public final com.hihonor.uikit.phone.hwtextview.widget.HwTextView valueText;

    @NonNull
    public final com.hihonor.uikit.phone.hwtextview.widget.HwTextView hintText;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * This is the non-phone HwImageView, unlike the imported one used by arrowImage and imageView.
     */
    @NonNull
    public final com.hihonor.uikit.hwimageview.widget.HwImageView logoImage;

    @NonNull
    public final HwTextView titleText;

    @NonNull
    public final HwTextView subtitleText;

    @NonNull
    public final com.hihonor.uikit.phone.hwtextview.widget.HwTextView descText;

    @NonNull
    public final com.hihonor.uikit.phone.hwtextview.widget.HwTextView statusText;

    @NonNull
    public final HwColumnRelativeLayout actionLayout;

    @NonNull
    public final HwTextView priceText;

    @NonNull
    public final com.hihonor.uikit.phone.hwtextview.widget.HwTextView amountText;

    @NonNull
    public final com.hihonor.uikit.phone.hwtextview.widget.HwTextView extraText;

    @NonNull
    public final com.hihonor.uikit.phone.hwtextview.widget.HwTextView tipText;

    /**
     * Uses the imported HwColumnLinearLayout, which comes from the non-phone package.
     */
    @NonNull
    public final HwColumnLinearLayout rootLayout;

    /**
     * Parameters are positional, so a subclass must pass views in this exact order. The order
     * differs from field declaration order: the first parameter becomes imageView, the fourth
     * becomes titleText and the last becomes rootLayout. Swapping two views of the same type
     * compiles but binds the wrong view.
     */
    public InvoiceItemBinding(Object object, View view, HwImageView hwImageView, HwColumnFrameLayout hwColumnFrameLayout, ConstraintLayout constraintLayout, HwTextView hwTextView, HwTextView hwTextView2, HwTextView hwTextView3, HwTextView hwTextView4, HwImageView hwImageView2, View view2, HwCheckBox hwCheckBox, com.hihonor.uikit.phone.hwtextview.widget.HwTextView hwTextView5, com.hihonor.uikit.phone.hwtextview.widget.HwTextView hwTextView6, com.hihonor.uikit.phone.hwtextview.widget.HwTextView hwTextView7, ConstraintLayout constraintLayout2, com.hihonor.uikit.hwimageview.widget.HwImageView hwImageView3, com.hihonor.uikit.phone.hwtextview.widget.HwTextView hwTextView8, com.hihonor.uikit.phone.hwtextview.widget.HwTextView hwTextView9, HwColumnRelativeLayout hwColumnRelativeLayout, com.hihonor.uikit.phone.hwtextview.widget.HwTextView hwTextView10, com.hihonor.uikit.phone.hwtextview.widget.HwTextView hwTextView11, com.hihonor.uikit.phone.hwtextview.widget.HwTextView hwTextView12, HwColumnLinearLayout hwColumnLinearLayout) {
        // The 0 tells ViewDataBinding that no observable local fields are registered, so
        // onFieldChange is never routed here for any field.
        super(object, view, 0);
        imageView = hwImageView;
        frameLayout = hwColumnFrameLayout;
        this.constraintLayout = constraintLayout;
        titleText = hwTextView;
        subtitleText = hwTextView2;
        priceText = hwTextView3;
        tagText = hwTextView4;
        arrowImage = hwImageView2;
        dividerView = view2;
        checkBox = hwCheckBox;
        nameText = hwTextView5;
        valueText = hwTextView6;
        hintText = hwTextView7;
        contentLayout = constraintLayout2;
        logoImage = hwImageView3;
        descText = hwTextView8;
        statusText = hwTextView9;
        actionLayout = hwColumnRelativeLayout;
        amountText = hwTextView10;
        extraText = hwTextView11;
        tipText = hwTextView12;
        rootLayout = hwColumnLinearLayout;
    }
}
