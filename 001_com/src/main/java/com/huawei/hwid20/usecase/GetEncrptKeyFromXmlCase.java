/*
 * Calls HwIDRSAHelper.getInstance with the use case's context only for that call's side effect. It
 * ignores the request values and makes no callback.
 */
package com.huawei.hwid20.usecase;

import com.hihonor.hnid.common.usecase.UseCase;
import com.huawei.hwid.core.encrypt.HwIDRSAHelper;

/**
 * Initializes the HwIDRSAHelper instance.
 *
 */
public class GetEncrptKeyFromXmlCase extends UseCase<UseCase.RequestValues> {

    @Override
    public void executeUseCase(UseCase.RequestValues requestValues) {
        HwIDRSAHelper.getInstance(mContext);
    }
}
