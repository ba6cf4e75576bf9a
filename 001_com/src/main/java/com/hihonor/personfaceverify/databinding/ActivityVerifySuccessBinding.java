/*
 * Binds the verification success layout in the same way. inflate creates the tree from its layout
 * resource, and bind finds the completion text and the toolbar by ID. The root LinearLayout is
 * stored both as rootView and as contentLayout. If either child is absent, bind throws a
 * NullPointerException carrying the missing view's resource name.
 */
package com.hihonor.personfaceverify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hihonor.android.widget.HwToolbar;
import com.hihonor.personfaceverify.R;

import com.hihonor.uikit.hwtextview.widget.HwTextView;

public final class ActivityVerifySuccessBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final HwTextView verifyComplete;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final HwToolbar toolbar;

    public ActivityVerifySuccessBinding(@NonNull LinearLayout rootView,
        @NonNull HwTextView verifyComplete, @NonNull LinearLayout contentLayout,
        @NonNull HwToolbar toolbar) {
        this.rootView = rootView;
        this.verifyComplete = verifyComplete;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVerifySuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVerifySuccessBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation; when attachToParent is true the root is added to parent
        // afterward, so parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_verify_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVerifySuccessBinding bind(@NonNull View rootView) {
        int id;
        // id is set before every lookup, so a break reports the view just searched for, e.g. the
        // toolbar ID when only the completion text exists.
        missingId: {
            id = R.id.hw_verify_complete;
            HwTextView verifyComplete = ViewBindings.findChildViewById(rootView, id);
            if (verifyComplete == null) {
                break missingId;
            }

            // Reuses the root as contentLayout rather than searching for a child; the cast
            // requires the root to be a LinearLayout.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.toolbar;
            HwToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityVerifySuccessBinding((LinearLayout) rootView, verifyComplete,
                contentLayout, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
