/*
 * Holds typed handles for the views of a result layout: two buttons, two column layouts, a scroll
 * view, a tip text view and the binding of an included center layout. A generated subclass finds
 * these views and passes them in, and the constructor only stores them in final fields.
 */
package com.hihonor.iap.core.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public abstract class FragmentResultBinding extends ViewDataBinding {
    @NonNull
    public final HwButton btnBindOk;
    @NonNull
    public final HwButton btnSetPassword;
    @NonNull
    public final HwColumnLinearLayout llContent;
    @NonNull
    public final HwColumnLinearLayout lvBottomButtonLayout;
    @NonNull
    public final FragmentResultCenterBinding resultCenterBinding;
    @NonNull
    public final HwScrollView scrollView;
    @NonNull
    public final HwTextView sandboxTip;

    /**
     * Argument order differs from field order: the first button becomes btnBindOk, the text view
     * becomes sandboxTip and the second button becomes btnSetPassword, so callers must pass the
     * views in exactly this order.
     */
    public FragmentResultBinding(Object bindingComponent, View view, HwButton hwButton, HwColumnLinearLayout hwColumnLinearLayout,
            HwColumnLinearLayout hwColumnLinearLayout2, FragmentResultCenterBinding fragmentResultCenterBinding,
            HwTextView hwTextView, HwButton hwButton2, HwScrollView hwScrollView) {
        // The 1 makes ViewDataBinding reserve one local observable slot, which the subclass uses
        // as local field 0 for the included center binding.
        super(bindingComponent, view, 1);
        this.btnBindOk = hwButton;
        this.llContent = hwColumnLinearLayout;
        this.lvBottomButtonLayout = hwColumnLinearLayout2;
        this.resultCenterBinding = fragmentResultCenterBinding;
        this.sandboxTip = hwTextView;
        this.btnSetPassword = hwButton2;
        this.scrollView = hwScrollView;
    }
}
