/*
 * Abstract binding that exposes the email field, its error text and the submit button as final
 * fields, set once in the constructor from views the subclass has already located. It declares no
 * observable local fields.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwedittext.widget.HwEditText;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public abstract class EmailBindingBase extends ViewDataBinding {

    @NonNull
    public final HwEditText emailEditText;

    @NonNull
    public final HwTextView errorEmailText;

    @NonNull
    public final HwButton submitButton;

    public EmailBindingBase(Object bindingComponent, View view, HwEditText hwEditText,
        HwTextView hwTextView, HwButton hwButton) {
        super(bindingComponent, view, 0);
        this.emailEditText = hwEditText;
        this.errorEmailText = hwTextView;
        this.submitButton = hwButton;
    }
}
