/*
 * Click handler for the open button of a free-pay list row. On each click it logs the row position
 * and forwards the view, the position and the config's status to the static listener on
 * FreePayListAdapter. It does nothing when no listener is set.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import com.ixdario.fido.asmapi.StringBuilderHelper;
import com.hihonor.iap.core.api.OnFastClickListener;
import com.hihonor.iap.core.bean.freepay.FreePayConfig;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

/**
 * 免密自动续费点击
 *
 */
public final class FreePayButtonClickListener extends OnFastClickListener {

    private final int position;

    private final FreePayConfig config;

    public FreePayButtonClickListener(int position, FreePayConfig config) {
        this.position = position;
        this.config = config;
    }

    @Override
    public void onClicked(View v) {
        if (FreePayListAdapter.listener != null) {
            IapLogUtils.printlnDebug("FreePayListAdapter", StringBuilderHelper.create("freePayClickListenter =").append(position).toString());
            // The adapter attaches this handler only when the status is non-null, so converting it
            // to int here depends on that check.
            FreePayListAdapter.listener.onFreePayAction(v, position, config.getFreePayStatus());
        }
    }
}
