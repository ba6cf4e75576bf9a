/*
 * Click listener whose onClicked asks the points dialog fragment to check the network before it
 * delivers its result.
 */
package com.ixdario.fido.asmapi;

import android.view.View;

import com.hihonor.iap.core.api.OnFastClickListener;
import com.hihonor.iap.core.ui.inside.dialog.PointsDialogFragment;

public final class PointsDialogClickListener extends OnFastClickListener {
    public final PointsDialogFragment fragment;

    public PointsDialogClickListener(PointsDialogFragment dialogFragment) {
        fragment = dialogFragment;
    }

    @Override
    public final void onClicked(View view) {
        fragment.checkNetworkBeforeResult();
    }
}
