package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.retentiondialog.QuestionnaireConfigResponse;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

/**
 * The questionnaire configuration fetched when the cashier starts (NonPaymentIpsHandler's INIT
 * event). QuestionnaireDataModel caches the answer while it is fetched, so the result is only
 * logged here.
 */
public final class QuestionnaireObserver2 extends BaseObserver<QuestionnaireConfigResponse> {
    @Override
    public final void onFailure(int errorCode, String errorMessage) {
        IapLogUtils.printlnError("HandleNonPaymentIpsEventManager",
                "requestQuestionnaireConfig fail code: " + errorCode + ", msg: " + errorMessage);
    }

    @Override
    public final void onSuccess(BaseResponse<QuestionnaireConfigResponse> response) {
        IapLogUtils.printlnDebug("HandleNonPaymentIpsEventManager", "requestQuestionnaireConfig succeed");
    }
}
