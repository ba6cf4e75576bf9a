/*
 * Base binding that keeps seven views of a scrolling layout: a button, a divider, an icon, a
 * scroll view and three text views. The title text uses an HwTextView class from a different
 * package than the tip and link texts, so views passed for them cannot be swapped. The 0 handed to
 * ViewDataBinding means no observable fields are tracked.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

public abstract class ScrollContentBinding2 extends ViewDataBinding{

    @NonNull
    public final HwButton submitButton;
    @NonNull
    public final View divider;
    @NonNull
    public final HwImageView icon;
    @NonNull
    public final HwScrollView scrollView;
    /**
     * This HwTextView is the one imported from the hwtextview package, unlike tipText and
     * linkText, which use the phone package class.
     */
    @NonNull
    public final HwTextView titleText;
    @NonNull
    public final com.hihonor.uikit.phone.hwtextview.widget.HwTextView tipText;
    @NonNull
    public final com.hihonor.uikit.phone.hwtextview.widget.HwTextView linkText;
    public ScrollContentBinding2(Object _bindingComponent, View _root, HwButton submitButton, View divider, HwImageView icon, HwScrollView scrollView, HwTextView titleText, com.hihonor.uikit.phone.hwtextview.widget.HwTextView tipText, com.hihonor.uikit.phone.hwtextview.widget.HwTextView linkText) {
        super(_bindingComponent, _root, 0);
        this.submitButton = submitButton;
        this.divider = divider;
        this.icon = icon;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.tipText = tipText;
        this.linkText = linkText;
    }
}
