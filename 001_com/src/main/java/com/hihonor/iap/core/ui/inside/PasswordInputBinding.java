/*
 * Holds the views of a password entry layout as a ViewDataBinding base with no observed fields.
 * The views are old, new and confirm password inputs with their labels, a hint label and a payment
 * password input, and the constructor stores each one in a final field.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.phone.hwedittext.widget.HwEditText;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public abstract class PasswordInputBinding extends ViewDataBinding {
    @NonNull
    public final HwTextView confirmPwdLabel;
    @NonNull
    public final HwEditText confirmPwdInput;
    @NonNull
    public final HwTextView hintLabel;
    @NonNull
    public final HwEditText newPwdInput;
    @NonNull
    public final HwTextView newPwdLabel;
    @NonNull
    public final HwEditText oldPwdInput;
    @NonNull
    public final HwTextView oldPwdLabel;
    @NonNull
    public final HwEditText payPwdInput;

    /**
     * Parameters mix inputs and labels: the old and new inputs come first, then the labels, then
     * the confirm and payment inputs. Every input is an HwEditText, so a swapped argument still
     * compiles.
     */
    public PasswordInputBinding(Object obj, View view, HwEditText oldPwdInput, HwEditText newPwdInput,
                                HwTextView oldPwdLabel, HwTextView newPwdLabel, HwTextView confirmPwdLabel,
                                HwTextView hintLabel, HwEditText confirmPwdInput, HwEditText payPwdInput) {
        super(obj, view, 0);
        this.oldPwdInput = oldPwdInput;
        this.newPwdInput = newPwdInput;
        this.oldPwdLabel = oldPwdLabel;
        this.newPwdLabel = newPwdLabel;
        this.confirmPwdLabel = confirmPwdLabel;
        this.hintLabel = hintLabel;
        this.confirmPwdInput = confirmPwdInput;
        this.payPwdInput = payPwdInput;
    }
}
