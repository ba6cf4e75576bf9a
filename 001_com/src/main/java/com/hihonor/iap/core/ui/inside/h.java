package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Binding of the cancel-subscription result screen (activity_cancel_subscription_result): the close
 * button (a), the result icon (b), the content block whose top margin follows the screen size (c)
 * and the result text (d).
 */
public abstract class h extends ViewDataBinding {
    @NonNull
    public final HwButton a;

    @NonNull
    public final HwImageView b;

    @NonNull
    public final HwColumnLinearLayout c;

    @NonNull
    public final HwTextView d;

    public h(Object bindingComponent, View root, HwButton a, HwImageView b, HwColumnLinearLayout c,
        HwTextView d) {
        super(bindingComponent, root, 0);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
