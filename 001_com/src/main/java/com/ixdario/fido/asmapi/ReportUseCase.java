/*
 * On each execute, it checks the local repository's user info cache and calls the preference clear
 * only on a miss; the request values are never read.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datasource.LocalRepository;
import com.hihonor.hnid.common.sp.UserInfoVersionSharedPreferences;
import com.hihonor.hnid.common.usecase.UseCase;

/**
 * Clears the user info data versions when no user info is cached.
 */
public class ReportUseCase extends UseCase<UseCase.RequestValues> {
    /**
     * Application context, taken once when the use case is created and passed to both singleton
     * lookups below.
     */
    public Context context = ApplicationContext.getInstance().getContext();

    @Override
    public void executeUseCase(RequestValues values) {
        if (LocalRepository.getInstance(context).hasUserInfoCache()) {
            return;
        }
        UserInfoVersionSharedPreferences.getInstance(context).clearDataVersionSharedPreferences();
    }
}
