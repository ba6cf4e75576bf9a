/*
 * Observer for a points-rule response that only logs. A failure logs its error code and message at
 * error level, and a success logs a fixed debug line without reading the response.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.pointrule.PointsRuleResponse;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

public final class PointsRuleObserver extends BaseObserver<PointsRuleResponse> {
    @Override
    public void onFailure(int errCode, String errMsg) {
        IapLogUtils.printlnError("PointsDataModel", "syncRequestPointsRule onFailure " + errCode + ", " + errMsg);
    }

    @Override
    public void onSuccess(BaseResponse<PointsRuleResponse> response) {
        IapLogUtils.printlnDebug("PointsDataModel", "syncRequestPointsRule succeed ");
    }
}
