/*
 * Use case that ignores its request values and immediately reports success with a new, empty
 * Bundle.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

import com.hihonor.hnid.common.usecase.UseCase;

public class EmptyBundleUseCase extends UseCase<UseCase.RequestValues> {


    @Override
    public void executeUseCase(RequestValues requestValues) {
        getUseCaseCallback().onSuccess(new Bundle());
    }

}
