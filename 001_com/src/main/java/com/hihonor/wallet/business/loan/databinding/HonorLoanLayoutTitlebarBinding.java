/*
 * Exposes a ConstraintLayout through the ViewBinding contract. The public field is mutable, and
 * getRoot returns whatever it holds at the moment of the call.
 */
package com.hihonor.wallet.business.loan.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HonorLoanLayoutTitlebarBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout rootView;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
