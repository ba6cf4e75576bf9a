/*
 * Handles the result of a points-rule data request for PointsRuleActivity. On success it shows the
 * received rule text in a dialog. On failure it logs the code and message, shows the message as a
 * short toast and finishes the activity.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.observer.CommonObserver;
import com.hihonor.iap.core.ui.inside.activity.PointsRuleActivity;
import com.hihonor.iap.core.utils.ToastUtils;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

public final class PointsRuleObserver2 extends CommonObserver {

    public final PointsRuleActivity activity;

    public PointsRuleObserver2(PointsRuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        // The result must be a String; any other type throws ClassCastException here.
        String pointsRuleApi = (String) result;
        IapLogUtils.printlnDebug("PointsRuleActivity", "getPointsRuleData onSuccess ");
        this.activity.showPointsRuleDialog(this.activity.getActivity(), pointsRuleApi);
    }

    @Override
    public final void onFailure(int returnCode, String errMsg) {
        IapLogUtils.printlnError("PointsRuleActivity", "getPointsRuleData onFailure " + returnCode + ", " + errMsg);
        ToastUtils.showShort(this.activity.getActivity(), errMsg);
        this.activity.finish();
    }
}
