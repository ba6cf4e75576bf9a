/*
 * Decides where use case runnables execute and on which thread success, error and progress reach a
 * callback.
 */
package com.hihonor.hnid.common.usecase;

import android.os.Bundle;

public interface UseCaseScheduler {
    void execute(Runnable runnable);

    void notifyResponse(Bundle values, UseCase.UseCaseCallback useCaseCallback);

    void onError(Bundle values, UseCase.UseCaseCallback useCaseCallback);

    void onProcess(Bundle values, UseCase.UseCaseCallback useCaseCallback);
}
