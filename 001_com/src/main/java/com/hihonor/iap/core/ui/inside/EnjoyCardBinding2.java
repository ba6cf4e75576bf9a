/*
 * Holds direct references to the views of an offer card: the title row, description, tip, check
 * box, amount and original price. EnjoyCardBindingImpl passes the views in once, and the fields
 * stay fixed for the binding's lifetime.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.iap.core.ui.inside.view.CustomColumnRelativeLayout;
import com.hihonor.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public abstract class EnjoyCardBinding2 extends ViewDataBinding {

    @NonNull
    public final HwTextView amountText;

    @NonNull
    public final HwCheckBox checkBox;

    @NonNull
    public final HwTextView descText;

    @NonNull
    public final HwColumnLinearLayout descLayout;

    @NonNull
    public final HwTextView originalAmountText;

    @NonNull
    public final HwTextView tipText;

    @NonNull
    public final HwTextView titleText;

    @NonNull
    public final HwTextView titleNameText;

    @NonNull
    public final HwColumnLinearLayout originalPriceLayout;

    /**
     * This is the card's root view, not a child; EnjoyCardBindingImpl fills it from binding slot
     * 0.
     */
    @NonNull
    public final CustomColumnRelativeLayout rootLayout;

    @NonNull
    public final HwColumnLinearLayout titleLayout;

    /**
     * Parameters arrive in a different order from the field declarations, so callers must follow
     * this list. Several share the type HwTextView, so the compiler cannot catch a swap. The zero
     * passed to super declares no local observable fields.
     */
    public EnjoyCardBinding2(Object bindingComponent, View root, HwTextView amountText, HwCheckBox checkBox, HwTextView descText, HwColumnLinearLayout descLayout, HwTextView originalAmountText, HwTextView tipText, HwTextView titleText, HwTextView titleNameText, HwColumnLinearLayout originalPriceLayout, CustomColumnRelativeLayout rootLayout, HwColumnLinearLayout titleLayout) {
        super(bindingComponent, root, 0);
        this.amountText = amountText;
        this.checkBox = checkBox;
        this.descText = descText;
        this.descLayout = descLayout;
        this.originalAmountText = originalAmountText;
        this.tipText = tipText;
        this.titleText = titleText;
        this.titleNameText = titleNameText;
        this.originalPriceLayout = originalPriceLayout;
        this.rootLayout = rootLayout;
        this.titleLayout = titleLayout;
    }
}
