/*
 * Binds the loan home screen's root ConstraintLayout to six nested sub-bindings, one for each
 * panel: content, failure, guide, loading, network error and not supported. Callers reach each
 * panel through a typed field instead of repeated lookups. inflate builds the view tree from
 * honor_loan_home_content_view and passes its root to bind. bind looks up each child by ID in a
 * fixed order and hands it to that child's own bind, which may itself throw on a missing
 * descendant. An instance exists only for a fully resolved tree; the first absent child aborts
 * with a NullPointerException that names its resource.
 */
package com.hihonor.wallet.business.loan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.wallet.business.loan.R;

/**
 * Holds references only and does no lookups after construction, so every field stays tied to the
 * tree that was passed to bind.
 */
public final class HonorLoanHomeContentViewBinding implements ViewBinding {
    /**
     * This is the same object as the view passed to bind, cast to ConstraintLayout, and getRoot
     * returns it.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final HonorLoanLayoutHomeContentBinding layoutHomeContent;
    @NonNull
    public final HonorLoanLayoutFailureBinding layoutFailure;
    @NonNull
    public final HonorLoanLayoutGuideBinding layoutGuide;
    @NonNull
    public final HonorLoanLayoutLoadingBinding layoutLoading;
    @NonNull
    public final HonorLoanLayoutNetworkErrorBinding layoutNetworkError;
    @NonNull
    public final HonorLoanLayoutNotSupportBinding layoutNotSupport;

    /**
     * Stores the arguments as given, with no checks. bind is the path that guarantees every
     * argument was actually found in the tree.
     */
    public HonorLoanHomeContentViewBinding(@NonNull ConstraintLayout root,
                                            @NonNull HonorLoanLayoutHomeContentBinding layoutHomeContent,
                                            @NonNull HonorLoanLayoutFailureBinding layoutFailure,
                                            @NonNull HonorLoanLayoutGuideBinding layoutGuide,
                                            @NonNull HonorLoanLayoutLoadingBinding layoutLoading,
                                            @NonNull HonorLoanLayoutNetworkErrorBinding layoutNetworkError,
                                            @NonNull HonorLoanLayoutNotSupportBinding layoutNotSupport) {
        this.root = root;
        this.layoutHomeContent = layoutHomeContent;
        this.layoutFailure = layoutFailure;
        this.layoutGuide = layoutGuide;
        this.layoutLoading = layoutLoading;
        this.layoutNetworkError = layoutNetworkError;
        this.layoutNotSupport = layoutNotSupport;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static HonorLoanHomeContentViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's XML layout params are not resolved against any
        // container until the caller attaches it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HonorLoanHomeContentViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when the caller asks to attach, then adds the
        // root explicitly below. With attach true, LayoutInflater would return the parent, but the
        // inflated root itself must reach bind.
        View root = inflater.inflate(R.layout.honor_loan_home_content_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HonorLoanHomeContentViewBinding bind(@NonNull View rootView) {
        // The single id variable is reassigned before each lookup so that the exception names
        // exactly the first missing child. For example, if layout_content and layout_failure exist
        // but layout_guide does not, id holds R.id.layout_guide when the nesting falls through.
        int id = R.id.layout_content;
        View layoutContent = ViewBindings.findChildViewById(rootView, id);
        if (layoutContent != null) {
            // Each child binding is built as soon as its view is found. A missing descendant
            // inside layout_content therefore throws from HonorLoanLayoutHomeContentBinding.bind
            // before any later sibling is checked.
            HonorLoanLayoutHomeContentBinding contentBinding = HonorLoanLayoutHomeContentBinding.bind(layoutContent);
            id = R.id.layout_failure;
            View layoutFailure = ViewBindings.findChildViewById(rootView, id);
            if (layoutFailure != null) {
                HonorLoanLayoutFailureBinding failureBinding = HonorLoanLayoutFailureBinding.bind(layoutFailure);
                id = R.id.layout_guide;
                View layoutGuide = ViewBindings.findChildViewById(rootView, id);
                if (layoutGuide != null) {
                    HonorLoanLayoutGuideBinding guideBinding = HonorLoanLayoutGuideBinding.bind(layoutGuide);
                    id = R.id.layout_loading;
                    View layoutLoading = ViewBindings.findChildViewById(rootView, id);
                    if (layoutLoading != null) {
                        HonorLoanLayoutLoadingBinding loadingBinding = HonorLoanLayoutLoadingBinding.bind(layoutLoading);
                        id = R.id.layout_network_error;
                        View layoutNetworkError = ViewBindings.findChildViewById(rootView, id);
                        if (layoutNetworkError != null) {
                            HonorLoanLayoutNetworkErrorBinding networkErrorBinding = HonorLoanLayoutNetworkErrorBinding.bind(layoutNetworkError);
                            id = R.id.layout_not_support;
                            View layoutNotSupport = ViewBindings.findChildViewById(rootView, id);
                            if (layoutNotSupport != null) {
                                HonorLoanLayoutNotSupportBinding notSupportBinding = HonorLoanLayoutNotSupportBinding.bind(layoutNotSupport);
                                // The cast assumes the layout's root element is a
                                // ConstraintLayout; any other root type raises ClassCastException
                                // here instead of the missing-view exception.
                                return new HonorLoanHomeContentViewBinding((ConstraintLayout) rootView, contentBinding, failureBinding, guideBinding, loadingBinding, networkErrorBinding, notSupportBinding);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
