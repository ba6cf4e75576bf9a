/*
 * Reacts to each emitted error by hiding loading and then showing the error's description in a
 * dialog on the refresh's activity. If that activity is null, loading is still hidden but no
 * dialog appears.
 */
package com.hihonor.iap.core.ui.inside;

import androidx.lifecycle.Observer;

import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.ui.activity.BaseIapActivity;
import com.hihonor.iap.core.ui.inside.module.firstguide.FirstGuideBillSingleViewRefresh;
import com.hihonor.iap.core.ui.inside.module.firstguide.FirstGuideRefreshUIBase;

public final class ErrorDialogObserver implements Observer {
    public final FirstGuideBillSingleViewRefresh refresh;

    public ErrorDialogObserver(FirstGuideBillSingleViewRefresh refresh) {
        this.refresh = refresh;
    }

    @Override
    public final void onChanged(Object it) {
        // A value that is not an ErrorDataBean makes this cast throw ClassCastException.
        ErrorDataBean errorDialogBean = (ErrorDataBean) it;
        this.refresh.hideLoading();
        FirstGuideRefreshUIBase base = this.refresh;
        String desc = errorDialogBean.desc;
        BaseIapActivity activity = base.activity;
        // Guards against a refresh that has no activity attached.
        if (activity != null) {
            activity.showDialog(desc, null);
        }
    }
}
