/*
 * Wraps the bill section, whose HwColumnFrameLayout root holds a content container with a recycler
 * list, plus three card layouts for the empty, failure and loading states. bind resolves the five
 * children by ID in order. It stops at the first one missing and throws a NullPointerException
 * that names that ID. The root view fills both rootView and billColumn, so those two fields always
 * refer to the same object.
 */
package com.hihonor.wallet.business.loan.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.uikit.hwcolumnlayout.widget.HwColumnFrameLayout;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.phone.hnlistcardlayout.widget.HnListCardLayout;
import com.hihonor.wallet.business.loan.R;

public final class HonorLoanLayoutBillBinding implements ViewBinding {
    @NonNull
    public final HwColumnFrameLayout rootView;
    @NonNull
    public final HwColumnFrameLayout billColumn;
    @NonNull
    public final RelativeLayout billContent;
    @NonNull
    public final HnListCardLayout billEmpty;
    @NonNull
    public final HnListCardLayout billFail;
    @NonNull
    public final HnListCardLayout billLoading;
    @NonNull
    public final HwRecyclerView rvContent;

    public HonorLoanLayoutBillBinding(@NonNull HwColumnFrameLayout rootView,
                                        @NonNull HwColumnFrameLayout billColumn,
                                        @NonNull RelativeLayout billContent,
                                        @NonNull HnListCardLayout billEmpty,
                                        @NonNull HnListCardLayout billFail,
                                        @NonNull HnListCardLayout billLoading,
                                        @NonNull HwRecyclerView rvContent) {
        this.rootView = rootView;
        this.billColumn = billColumn;
        this.billContent = billContent;
        this.billEmpty = billEmpty;
        this.billFail = billFail;
        this.billLoading = billLoading;
        this.rvContent = rvContent;
    }

    @Override
    @NonNull
    public HwColumnFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HonorLoanLayoutBillBinding bind(@NonNull View rootView) {
        // The cast happens before any lookup, so a root of the wrong type fails with
        // ClassCastException even when every child is present.
        final HwColumnFrameLayout layoutBill = (HwColumnFrameLayout) rootView;
        int id = R.id.layout_bill_content;
        // findChildViewById searches the descendants of rootView rather than rootView itself.
        // rv_content is found whether it sits directly under the root or inside
        // layout_bill_content.
        RelativeLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
        if (layoutContent != null) {
            id = R.id.layout_bill_empty;
            HnListCardLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty != null) {
                id = R.id.layout_bill_fail;
                HnListCardLayout layoutFail = ViewBindings.findChildViewById(rootView, id);
                if (layoutFail != null) {
                    id = R.id.layout_bill_loading;
                    HnListCardLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
                    if (layoutLoading != null) {
                        id = R.id.rv_content;
                        HwRecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
                        if (rvContent != null) {
                            // layoutBill is passed twice, once as the root and once as billColumn.
                            return new HonorLoanLayoutBillBinding(layoutBill, layoutBill, layoutContent, layoutEmpty, layoutFail, layoutLoading, rvContent);
                        }
                    }
                }
            }
        }
        // The id still holds the lookup that returned null. For example, if the three card layouts
        // exist but rv_content does not, the message names rv_content.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
