/*
 * Abstracts where use cases run and on which thread their success and error results reach a
 * callback.
 */
package com.huawei.hwid.common.usecase;

import android.os.Bundle;

import com.huawei.hwid.common.usecase.UseCase.UseCaseCallback;

public interface UseCaseScheduler {
    void execute(Runnable runnable);

    void notifyResponse(Bundle bundle, UseCaseCallback useCaseCallback);

    void onError(Bundle bundle, UseCaseCallback useCaseCallback);
}
