/*
 * Gives the points dialog's views to code as final fields, each set once by the constructor from
 * views that its subclass maps. No observable data is tracked, so the dialog's code sets texts,
 * check states and clicks directly on these fields.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnRelativeLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

/**
 * Views of the cashier's points dialog (dialog_cashier_points_layout), in the order PointsDeductBinding maps
 * them: the confirm button, the root, the use-points row (check box, balance, deducted amount, title), the
 * close area, the do-not-use row and the top and bottom spaces. The names are the ones PointsDialogFragment
 * reads.
 */
public abstract class DialogCashierPointsLayoutBinding extends ViewDataBinding {
    @NonNull
    public final HwButton confirmButton;

    @NonNull
    public final HwColumnLinearLayout rootLayout;

    /**
     * This is the check box of the use-points row; the do-not-use row has its own box in
     * unusedPointsCheckbox.
     */
    @NonNull
    public final HwCheckBox usePointsCheckbox;

    @NonNull
    public final HwTextView currentBalanceText;

    @NonNull
    public final HwTextView deductAmountText;

    @NonNull
    public final HwTextView deductPointsText;

    @NonNull
    public final HwColumnRelativeLayout closeLayout;

    @NonNull
    public final HwCheckBox unusedPointsCheckbox;

    /**
     * The two choice rows differ in type, one a linear and one a relative column layout, so code
     * must hold or cast each by its own type.
     */
    @NonNull
    public final HwColumnLinearLayout unusedPointsItemLayout;

    @NonNull
    public final HwColumnRelativeLayout usePointsItemLayout;

    @NonNull
    public final View bottomSpace;

    @NonNull
    public final View topSpace;

    /**
     * The parameters are positional, and several share a type: three text views, two check boxes
     * and two spacer views. A subclass that swaps two of the same type still compiles but wires
     * the wrong view.
     */
    public DialogCashierPointsLayoutBinding(Object bindingComponent, View root, HwButton confirmButton,
                                            HwColumnLinearLayout rootLayout, HwCheckBox usePointsCheckbox,
                                            HwTextView currentBalanceText, HwTextView deductAmountText,
                                            HwTextView deductPointsText, HwColumnRelativeLayout closeLayout,
                                            HwCheckBox unusedPointsCheckbox, HwColumnLinearLayout unusedPointsItemLayout,
                                            HwColumnRelativeLayout usePointsItemLayout, View bottomSpace, View topSpace) {
        // A count of 0 observable fields means ViewDataBinding registers no change listeners for
        // this base, so nothing here rebinds by itself.
        super(bindingComponent, root, 0);
        this.confirmButton = confirmButton;
        this.rootLayout = rootLayout;
        this.usePointsCheckbox = usePointsCheckbox;
        this.currentBalanceText = currentBalanceText;
        this.deductAmountText = deductAmountText;
        this.deductPointsText = deductPointsText;
        this.closeLayout = closeLayout;
        this.unusedPointsCheckbox = unusedPointsCheckbox;
        this.unusedPointsItemLayout = unusedPointsItemLayout;
        this.usePointsItemLayout = usePointsItemLayout;
        this.bottomSpace = bottomSpace;
        this.topSpace = topSpace;
    }
}
