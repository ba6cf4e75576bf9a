package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * Drops the objects that HnIDMemCache keeps for the session (putCacheObject: the device alias the account center
 * last sent, the user group info of a registration), so that a new login or start-up guide reads none of the last
 * one's. Run when the start-up guide opens and after a login.
 */
public class ClearCacheUseCase extends UseCase<UseCase.NonRequestValues> {
    private static final String TAG = "ClearCacheUseCase";

    @Override
    public void executeUseCase(UseCase.NonRequestValues requestValues) {
        LogX.i(TAG, "clear cached objects", true);
        HnIDMemCache.getInstance(mContext).clearCacheObject();
        getUseCaseCallback().onSuccess(null);
    }
}
