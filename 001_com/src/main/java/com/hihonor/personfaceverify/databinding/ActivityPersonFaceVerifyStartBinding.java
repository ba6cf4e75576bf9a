/*
 * Binds the face-verify start layout: inflate builds the view tree from its layout resource,
 * attaches it to a parent if asked, and passes it to bind. bind looks up the start button, tip
 * title and toolbar by ID and packages them with the root. The root doubles as contentLayout, so
 * both fields name the same LinearLayout. A missing child view ends binding with a
 * NullPointerException that carries that ID's resource name.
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

public final class ActivityPersonFaceVerifyStartBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final HwTextView startVerifyButton;

    @NonNull
    public final HwTextView verifyTipTitle;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final HwToolbar toolbar;

    public ActivityPersonFaceVerifyStartBinding(@NonNull LinearLayout rootView,
        @NonNull HwTextView startVerifyButton, @NonNull HwTextView verifyTipTitle,
        @NonNull LinearLayout contentLayout, @NonNull HwToolbar toolbar) {
        this.rootView = rootView;
        this.startVerifyButton = startVerifyButton;
        this.verifyTipTitle = verifyTipTitle;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPersonFaceVerifyStartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPersonFaceVerifyStartBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the returned view is the layout root itself, not
        // the parent; a given parent still supplies the layout params.
        View root = inflater.inflate(R.layout.activity_person_face_verify_start,
            parent, false);
        // The root is attached by hand afterward so bind still receives the inflated root; passing
        // true requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPersonFaceVerifyStartBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before checking, so breaking out of this block leaves id
        // naming the first view that was not found.
        missingId: {
            id = R.id.hw_start_verify;
            HwTextView startVerifyButton = ViewBindings.findChildViewById(rootView, id);
            if (startVerifyButton == null) {
                break missingId;
            }

            id = R.id.hw_verify_tip_title;
            HwTextView verifyTipTitle = ViewBindings.findChildViewById(rootView, id);
            if (verifyTipTitle == null) {
                break missingId;
            }

            // No lookup is needed because the root itself is cast and reused as contentLayout; the
            // cast throws ClassCastException if the root is not a LinearLayout.
            LinearLayout contentLayout = (LinearLayout) rootView;

            id = R.id.toolbar;
            HwToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new ActivityPersonFaceVerifyStartBinding((LinearLayout) rootView,
                startVerifyButton, verifyTipTitle, contentLayout, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
