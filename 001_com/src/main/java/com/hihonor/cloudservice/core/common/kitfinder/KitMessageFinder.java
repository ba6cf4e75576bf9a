package com.hihonor.cloudservice.core.common.kitfinder;

import android.content.Intent;
import android.os.Bundle;

import com.hihonor.cloudservice.core.common.message.AIDLRequest;
import com.hihonor.cloudservice.core.common.message.AIDLResponse;
import com.hihonor.cloudservice.support.api.transports.IMessageEntity;

/**
 * KitMessageFinder
 *
 */
public interface KitMessageFinder {

    /**
     * Filter by Intent.
     *
     * @param start Activity Intent
     * @return Bundle info
     */
    Bundle getFilterIntent(Intent start);

    /**
     * Get info by Intent.
     *
     * @param start Activity Intent
     * @return Bundle info
     */
    Bundle getKitActivityInfo(Intent start);

    /**
     * Get Req by responser.
     *
     * @param responser responser
     * @param paramBundle request parameters
     * @return AIDL request, or null if this finder does not handle it
     */
    AIDLRequest<IMessageEntity> getKitReq(AIDLResponse responser, Bundle paramBundle);
}
