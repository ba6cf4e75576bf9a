/*
 * Holds the set-password screen's views as final public fields, so subclasses and callers reach
 * them without lookups: the password view and its group, the OK button and its group, the tip
 * text, the bottom layout and the safe keyboard.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.iap.core.ui.inside.view.PwdLayoutView;
import com.hihonor.iap.core.ui.inside.view.SafeKeyboardView;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public abstract class SetPwdBindingBase extends ViewDataBinding {
    @NonNull
    public final PwdLayoutView pwdView;
    @NonNull
    public final HwColumnLinearLayout pwdViewItemGroup;
    @NonNull
    public final HwButton setButtonOk;
    @NonNull
    public final HwColumnLinearLayout setButtonOkGroup;
    @NonNull
    public final HwTextView setPwdTip;
    @NonNull
    public final HwColumnLinearLayout viewBottomLayout;
    @NonNull
    public final SafeKeyboardView safeKeyboard;

    public SetPwdBindingBase(Object bindingComponent, View view, PwdLayoutView pwdView, HwColumnLinearLayout pwdViewItemGroup, HwButton setButtonOk, HwColumnLinearLayout setButtonOkGroup, HwTextView setPwdTip, HwColumnLinearLayout viewBottomLayout, SafeKeyboardView safeKeyboard) {
        // Zero observed local fields, so no change listeners are registered.
        super(bindingComponent, view, 0);
        this.pwdView = pwdView;
        this.pwdViewItemGroup = pwdViewItemGroup;
        this.setButtonOk = setButtonOk;
        this.setButtonOkGroup = setButtonOkGroup;
        this.setPwdTip = setPwdTip;
        this.viewBottomLayout = viewBottomLayout;
        this.safeKeyboard = safeKeyboard;
    }
}
