/*
 * Reacts to an error event by showing its desc in a dialog, dismissing the loading indicator and
 * collapsing the card container if it holds no cards.
 */
package com.hihonor.iap.core.ui.inside.module.firstguide;

import android.view.View;
import androidx.lifecycle.Observer;

import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.ui.activity.BaseIapActivity;

public final class ErrorObserver implements Observer {
    private final FirstGuideCardViewRefresh cardView;

    public ErrorObserver(FirstGuideCardViewRefresh cardView) {
        this.cardView = cardView;
    }

    public final void onChanged(Object o) {
        ErrorDataBean bean = (ErrorDataBean) o;
        String desc = bean.desc;
        BaseIapActivity activity = this.cardView.activity;
        // activity is cleared in onDestroy, so no dialog is shown after the screen is destroyed;
        // hideLoading below does its own null check.
        if (activity != null) {
            activity.showDialog(desc, null);
        }
        this.cardView.hideLoading();
        // Hide the card container when nothing was loaded into it
        if (this.cardView.binding.buttonLayout.getChildCount() <= 0) {
            this.cardView.binding.buttonLayout.removeAllViews();
            this.cardView.binding.buttonLayout.setVisibility(View.GONE);
        }
    }
}
