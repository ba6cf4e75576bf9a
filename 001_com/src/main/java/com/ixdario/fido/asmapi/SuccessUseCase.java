/*
 * Use case that ignores its request values and reports success at once with an empty Bundle.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

import com.hihonor.hnid.common.usecase.UseCase;

public class SuccessUseCase extends UseCase<UseCase.RequestValues> {
    @Override
    public void executeUseCase(UseCase.RequestValues requestValues) {
        getUseCaseCallback().onSuccess(new Bundle());
    }
}
