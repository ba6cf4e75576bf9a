package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;

/**
 * Base of the payments-and-bills page binding (activity_payments_and_bills), with the views PaymentsAndBillsActivity
 * reads: the overseas content (the settings row, the included card section, the bill row) in its scroll view, the
 * China bill frame, and the agreement and copyright texts.
 */
public abstract class PaymentSettingsBinding extends ViewDataBinding {
    @NonNull
    public final HwScrollView settingsScrollView;
    @NonNull
    public final HwColumnRelativeLayout headerLayout;
    @NonNull
    public final ActionDialogBinding includedTitle;
    @NonNull
    public final HwColumnLinearLayout firstRowLayout;
    @NonNull
    public final HwColumnFrameLayout statusFrame;
    @NonNull
    public final HwTextView nameText;
    @NonNull
    public final HwTextView descText;

    @SuppressWarnings("PMD.ExcessiveParameterList")
    public PaymentSettingsBinding(Object bindingComponent, View root, HwScrollView settingsScrollView,
            HwColumnRelativeLayout headerLayout, ActionDialogBinding includedTitle, HwColumnLinearLayout firstRowLayout,
            HwColumnFrameLayout statusFrame, HwTextView nameText, HwTextView descText) {
        // One observed local field: the included card section, field 0 of the implementation.
        super(bindingComponent, root, 1);
        this.settingsScrollView = settingsScrollView;
        this.headerLayout = headerLayout;
        this.includedTitle = includedTitle;
        this.firstRowLayout = firstRowLayout;
        this.statusFrame = statusFrame;
        this.nameText = nameText;
        this.descText = descText;
    }
}
