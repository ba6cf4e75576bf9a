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
 * button, the result icon, the content block whose top margin follows the screen size
 * and the result text.
 */
public abstract class ActivityCancelSubscriptionResultBinding extends ViewDataBinding {
    @NonNull
    public final HwButton closeButton;

    @NonNull
    public final HwImageView resultIcon;

    @NonNull
    public final HwColumnLinearLayout resultContentLayout;

    @NonNull
    public final HwTextView resultText;

    public ActivityCancelSubscriptionResultBinding(Object bindingComponent, View root, HwButton closeButton,
        HwImageView resultIcon, HwColumnLinearLayout resultContentLayout, HwTextView resultText) {
        super(bindingComponent, root, 0);
        this.closeButton = closeButton;
        this.resultIcon = resultIcon;
        this.resultContentLayout = resultContentLayout;
        this.resultText = resultText;
    }
}
