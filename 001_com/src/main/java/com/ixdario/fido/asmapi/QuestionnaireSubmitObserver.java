/*
 * Logs the outcome of a submit call under the QuestionnaireViewModel tag: an error line with the
 * code and message on failure, and a debug line on success.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

/**
 *
 * 问卷提交答案的回调
 *
 */
public final class QuestionnaireSubmitObserver extends BaseObserver<Object> {

    @Override
    public final void onFailure(int errorCode, String errorMessage) {
        IapLogUtils.printlnError("QuestionnaireViewModel",
                "submitOption fail code: " + errorCode + ", msg: " + errorMessage);
    }

    /**
     * The response body is ignored and no state changes, so success only leaves a log line.
     */
    @Override
    public final void onSuccess(BaseResponse<Object> response) {
        IapLogUtils.printlnDebug("QuestionnaireViewModel", "submitOption succeed ");
    }
}
