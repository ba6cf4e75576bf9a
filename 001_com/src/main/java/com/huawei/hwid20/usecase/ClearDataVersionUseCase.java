/*
 * Clears the stored user-info data versions when LocalRepository holds no cached user info. It
 * makes no callback either way.
 */
package com.huawei.hwid20.usecase;

import android.content.Context;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datasource.LocalRepository;
import com.hihonor.hnid.common.sp.UserInfoVersionSharedPreferences;
import com.hihonor.hnid.common.usecase.UseCase;

/**
 * ClearDataVersionUseCase.
 */
public class ClearDataVersionUseCase extends UseCase<UseCase.RequestValues> {
    private static final String TAG = "ClearDataVersionUseCase";

    /**
     * Own context field, filled from ApplicationContext when the object is created.
     */
    private Context mContext;

    public ClearDataVersionUseCase() {
        // 初始化mContext
        mContext = ApplicationContext.getInstance().getContext();
    }

    @Override
    public void executeUseCase(UseCase.RequestValues requestValues) {
        // With a user-info cache present, the versions are left untouched.
        if (!LocalRepository.getInstance(mContext).hasUserInfoCache()) {
            UserInfoVersionSharedPreferences.getInstance(mContext).clearDataVersionSharedPreferences();
        }
    }
}
