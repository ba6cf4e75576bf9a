package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.sp.AccountInfoPreferences;
import com.hihonor.hnid.common.usecase.UseCase;

/**
 * Notes that the account center offered to bind a phone ("show_bind_phone_dialog", which
 * CheckAccountInfoCase reads). It takes no request values and answers no callback.
 */
public class RefreshUseCase extends UseCase<UseCase.RequestValues> {
    @Override
    public void executeUseCase(UseCase.RequestValues requestValues) {
        AccountInfoPreferences.getInstance(mContext).save("show_bind_phone_dialog", true);
    }
}
