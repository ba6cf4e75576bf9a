package com.huawei.hwid20.usecase;

import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.core.encrypt.HwIDRSAHelper;

/**
 * Initializes the HwIDRSAHelper instance.
 *
 */
public class GetEncrptKeyFromXmlCase extends UseCase<UseCase.RequestValues> {

    @Override
    protected void executeUseCase(UseCase.RequestValues requestValues) {
        // Called only to create the helper. The instance is discarded and no callback fires.
        HwIDRSAHelper.getInstance(mContext);
    }
}
