/*
 * Binds the content panel that the home screen finds at layout_content. It holds a wallet button,
 * an assets card, a bill section and a wealth-life section with their own nested bindings,
 * integral and red-envelope rows, and six title or label texts. bind checks twelve IDs in a fixed
 * order, reassigning id before each lookup. It builds the two nested bindings as soon as their
 * views are found, so errors inside them surface before later siblings are checked. The root
 * HwColumnLinearLayout is stored as both rootView and columnLayout, and any missing view ends the
 * walk with a NullPointerException naming its resource.
 */
package com.hihonor.wallet.business.loan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.uikit.phone.hnlistcardlayout.widget.HnListCardLayout;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.hihonor.wallet.business.loan.R;
import com.hihonor.wallet.business.loan.views.view.CompatButton;

public final class HonorLoanLayoutHomeContentBinding implements ViewBinding {
    @NonNull
    public final HwColumnLinearLayout rootView;
    @NonNull
    public final CompatButton goToWalletButton;
    @NonNull
    public final HnListCardLayout assetsLayout;
    /**
     * This nested binding has the layout_bill view as its root; HonorLoanLayoutBillBinding.bind
     * resolves that view's own children, not this class.
     */
    @NonNull
    public final HonorLoanLayoutBillBinding billBinding;
    /**
     * This is the same object as rootView.
     */
    @NonNull
    public final HwColumnLinearLayout columnLayout;
    @NonNull
    public final HwColumnLinearLayout integralLayout;
    @NonNull
    public final HwColumnLinearLayout redEnvelopeLayout;
    /**
     * Nested binding created from the layout_wealth_life view.
     */
    @NonNull
    public final HonorLoanLayoutWealthLifeBinding wealthLifeBinding;
    @NonNull
    public final HwTextView assetsTitle;
    @NonNull
    public final HwTextView billMore;
    @NonNull
    public final HwTextView billTitle;
    @NonNull
    public final HwTextView integralText;
    @NonNull
    public final HwTextView redEnvelopeText;
    @NonNull
    public final HwTextView wealthLifeTitle;

    /**
     * Fourteen parameters, several of the same type, are filled positionally by bind. Swapping two
     * HwTextView arguments would compile yet silently mislabel the fields.
     */
    public HonorLoanLayoutHomeContentBinding(@NonNull HwColumnLinearLayout rootView,
                                               @NonNull CompatButton goToWalletButton,
                                               @NonNull HnListCardLayout assetsLayout,
                                               @NonNull HonorLoanLayoutBillBinding billBinding,
                                               @NonNull HwColumnLinearLayout columnLayout,
                                               @NonNull HwColumnLinearLayout integralLayout,
                                               @NonNull HwColumnLinearLayout redEnvelopeLayout,
                                               @NonNull HonorLoanLayoutWealthLifeBinding wealthLifeBinding,
                                               @NonNull HwTextView assetsTitle,
                                               @NonNull HwTextView billMore,
                                               @NonNull HwTextView billTitle,
                                               @NonNull HwTextView integralText,
                                               @NonNull HwTextView redEnvelopeText,
                                               @NonNull HwTextView wealthLifeTitle) {
        this.rootView = rootView;
        this.goToWalletButton = goToWalletButton;
        this.assetsLayout = assetsLayout;
        this.billBinding = billBinding;
        this.columnLayout = columnLayout;
        this.integralLayout = integralLayout;
        this.redEnvelopeLayout = redEnvelopeLayout;
        this.wealthLifeBinding = wealthLifeBinding;
        this.assetsTitle = assetsTitle;
        this.billMore = billMore;
        this.billTitle = billTitle;
        this.integralText = integralText;
        this.redEnvelopeText = redEnvelopeText;
        this.wealthLifeTitle = wealthLifeTitle;
    }

    @Override
    @NonNull
    public HwColumnLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HonorLoanLayoutHomeContentBinding bind(@NonNull View rootView) {
        int id = R.id.bt_go_to_wallet;
        CompatButton goToWalletButton = ViewBindings.findChildViewById(rootView, id);
        if (goToWalletButton != null) {
            id = R.id.layout_assets;
            HnListCardLayout assetsLayout = ViewBindings.findChildViewById(rootView, id);
            if (assetsLayout != null) {
                id = R.id.layout_bill;
                // Fetched as a plain View because only its binding is kept.
                // HonorLoanLayoutBillBinding.bind performs the cast to HwColumnFrameLayout and
                // throws if any of its five children is missing.
                View viewLayoutBill = ViewBindings.findChildViewById(rootView, id);
                if (viewLayoutBill != null) {
                    HonorLoanLayoutBillBinding billBinding = HonorLoanLayoutBillBinding.bind(viewLayoutBill);
                    // The root is cast midway through the lookups, so a wrong root type raises
                    // ClassCastException only once the first three children have been found.
                    final HwColumnLinearLayout ll = (HwColumnLinearLayout) rootView;

                    id = R.id.layout_integral;
                    // findChildViewById searches the descendants of rootView, so these IDs may sit
                    // at any depth below the root, not only as direct children.
                    HwColumnLinearLayout layoutIntegral = ViewBindings.findChildViewById(rootView, id);
                    if (layoutIntegral != null) {
                        id = R.id.layout_red_envelope;
                        HwColumnLinearLayout layoutRedEnvelope = ViewBindings.findChildViewById(rootView, id);
                        if (layoutRedEnvelope != null) {
                            id = R.id.layout_wealth_life;
                            View viewLayoutWealth = ViewBindings.findChildViewById(rootView, id);
                            if (viewLayoutWealth != null) {
                                // Like the bill binding, this is built immediately, so a failure
                                // inside the wealth-life subtree throws before tv_assets_title and
                                // the remaining texts are looked up.
                                HonorLoanLayoutWealthLifeBinding wealthBinding = HonorLoanLayoutWealthLifeBinding.bind(viewLayoutWealth);
                                id = R.id.tv_assets_title;
                                HwTextView tvAssetsTitle = ViewBindings.findChildViewById(rootView, id);
                                if (tvAssetsTitle != null) {
                                    id = R.id.tv_bill_more;
                                    HwTextView tvBillMore = ViewBindings.findChildViewById(rootView, id);
                                    if (tvBillMore != null) {
                                        id = R.id.tv_bill_title;
                                        HwTextView tvBillTitle = ViewBindings.findChildViewById(rootView, id);
                                        if (tvBillTitle != null) {
                                            id = R.id.tv_integral;
                                            HwTextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
                                            if (tvIntegral != null) {
                                                id = R.id.tv_red_envelope;
                                                HwTextView tvRedEnvelope = ViewBindings.findChildViewById(rootView, id);
                                                if (tvRedEnvelope != null) {
                                                    id = R.id.tv_wealth_life_title;
                                                    HwTextView tvWealthTitle = ViewBindings.findChildViewById(rootView, id);
                                                    if (tvWealthTitle != null) {
                                                        // ll appears twice, filling rootView and
                                                        // columnLayout. The remaining arguments must follow
                                                        // the constructor's parameter order exactly.
                                                        return new HonorLoanLayoutHomeContentBinding(ll, goToWalletButton, assetsLayout, billBinding, ll, layoutIntegral, layoutRedEnvelope, wealthBinding, tvAssetsTitle, tvBillMore, tvBillTitle, tvIntegral, tvRedEnvelope, tvWealthTitle);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. For example, if every view up to tv_bill_title
        // exists but tv_integral does not, id still holds R.id.tv_integral and the message names
        // it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
