/*
 * Abstract holder for a radio group and three of its buttons. A subclass passes the four views,
 * and they become public final fields.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.phone.hwradiobutton.widget.HnRadioGroup;
import com.hihonor.uikit.phone.hwradiobutton.widget.HwRadioButton;

public abstract class RadioGroupBinding extends ViewDataBinding {
    @NonNull
    public final HwRadioButton radioFirst;

    @NonNull
    public final HwRadioButton radioSecond;

    @NonNull
    public final HnRadioGroup radioGroup;

    @NonNull
    public final HwRadioButton radioThird;

    /**
     * Positional order: first button, second button, the group, then the third button. The group
     * is third, not last.
     */
    public RadioGroupBinding(Object object, View view, HwRadioButton hwRadioButton, HwRadioButton hwRadioButton2, HnRadioGroup hnRadioGroup, HwRadioButton hwRadioButton3) {
        super(object, view, 0);
        radioFirst = hwRadioButton;
        radioSecond = hwRadioButton2;
        radioGroup = hnRadioGroup;
        radioThird = hwRadioButton3;
    }
}
