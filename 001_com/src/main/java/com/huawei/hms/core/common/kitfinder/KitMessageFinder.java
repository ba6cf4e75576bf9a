package com.huawei.hms.core.common.kitfinder;

import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.core.common.message.AIDLRequest;
import com.huawei.hms.core.common.message.AIDLResponse;

import shared.base.core.framework.api.entity.MessageEntity;

/**
 * Hms Message Finder Interface
 *
 */
public interface KitMessageFinder {

    /**
     * get ActivityInfo of kit
     *
     * @param intent find activity by intent
     * @return Bundle with ActivityInfo or Intent
     */
    Bundle getKitActivityInfo(Intent intent);

    /**
     * get filtered bundle of the kit
     *
     * @param intent filter intent
     * @return Bundle with filter or Intent
     */
    Bundle getFilterIntent(Intent intent);

    /**
     * get Request for the kit
     *
     * @param callback response callback
     * @param bundle api info
     * @return Request for sending msg
     */
    AIDLRequest<MessageEntity> getKitReq(AIDLResponse callback, Bundle bundle);
}
