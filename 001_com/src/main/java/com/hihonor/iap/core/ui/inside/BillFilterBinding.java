/*
 * Holds the bill filter sheet's views as final fields set once in the constructor, with no
 * observable data, since the base class gets zero local fields. Each action comes twice, as a
 * confirm and a reset button in the main row and alternates in the fallback row, so either row has
 * its own pair.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.hwscrollview.widget.HwScrollView;
import com.hihonor.uikit.phone.hwbottomsheet.widget.HwBottomSheet;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;

/**
 * Views of the bill filter sheet, in the order TransactionSheetBinding maps them: the bottom sheet, the
 * button row and its long-text fallback, their confirm and reset buttons, the business and transaction
 * headers and lists, and the scroll view around them. The names are the ones BillFilterActivity reads.
 */
public abstract class BillFilterBinding extends ViewDataBinding {
    @NonNull
    public final HwBottomSheet bottomSheet;

    @NonNull
    public final HwColumnLinearLayout primaryContent;

    @NonNull
    public final HwColumnLinearLayout fallbackContent;

    @NonNull
    public final HwButton confirmButton;

    @NonNull
    public final HwButton confirmButtonAlt;

    @NonNull
    public final HwButton resetButton;

    @NonNull
    public final HwButton resetButtonAlt;

    /**
     * Typed plain View, so any kind of view can serve as this header, and the same holds for
     * transactionHeader.
     */
    @NonNull
    public final View businessHeader;

    /**
     * businessList and transactionList are both recycler views, so each list shows content only
     * through an adapter that the caller sets.
     */
    @NonNull
    public final HwRecyclerView businessList;

    @NonNull
    public final HwScrollView transactionContainer;

    @NonNull
    public final View transactionHeader;

    @NonNull
    public final HwRecyclerView transactionList;

    /**
     * Arguments are positional and the four HwButton parameters share a type, so a swapped order
     * still compiles but binds confirm to reset.
     */
    public BillFilterBinding(Object bindingComponent, View root, HwBottomSheet bottomSheet,
                             HwColumnLinearLayout primaryContent, HwColumnLinearLayout fallbackContent,
                             HwButton confirmButton, HwButton confirmButtonAlt, HwButton resetButton,
                             HwButton resetButtonAlt, View businessHeader, HwRecyclerView businessList,
                             HwScrollView transactionContainer, View transactionHeader,
                             HwRecyclerView transactionList) {
        // Zero local fields, so nothing here is observed or rebound.
        super(bindingComponent, root, 0);
        this.bottomSheet = bottomSheet;
        this.primaryContent = primaryContent;
        this.fallbackContent = fallbackContent;
        this.confirmButton = confirmButton;
        this.confirmButtonAlt = confirmButtonAlt;
        this.resetButton = resetButton;
        this.resetButtonAlt = resetButtonAlt;
        this.businessHeader = businessHeader;
        this.businessList = businessList;
        this.transactionContainer = transactionContainer;
        this.transactionHeader = transactionHeader;
        this.transactionList = transactionList;
    }
}
