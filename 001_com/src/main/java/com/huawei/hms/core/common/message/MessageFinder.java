/*
 * Picks the source of a request object. A uri registered in MessageCenter is built there, and
 * isExport additionally requires that entry to be exported. Otherwise a JSON-style header goes to
 * KitMessageCenter, and any other header gives null. A null result from any branch is logged here
 * once.
 */
package com.huawei.hms.core.common.message;

import com.huawei.hms.core.common.kitfinder.KitMessageCenter;
import com.huawei.hms.core.data.RequestHeader;

import platform.core.service.framework.aidl.entity.RequestEntity;
import platform.core.service.framework.log.Logger;

public class MessageFinder {

    public static final String TAG = "MessageFinder";

    public static MessageFinder instance = new MessageFinder();

    public MessageFinder() {
    }

    public static MessageFinder getInstance() {
        return instance;
    }

    public AIDLRequest<RequestEntity> findRequest(String uri, RequestHeader header, AIDLResponse response, boolean isExport) {
        AIDLRequest<RequestEntity> request;
        if (isStaticKit(uri)) {
            request = MessageCenter.getInstance().makeRequest(uri, response, isExport);
        } else if (header instanceof RequestHeaderForJson) {
            request = KitMessageCenter.getInstance()
                .makeRequest((RequestHeaderForJson) header, response);
        } else {
            request = null;
        }

        if (request == null) {
            Logger.error(TAG, "makeRequest AIDLRequest is null.");
        }

        return request;
    }

    /**
     * This is checked at call time, so unregistering a uri from MessageCenter sends later lookups
     * for it down the kit path.
     */
    public boolean isStaticKit(String uri) {
        return MessageCenter.getInstance().containsKey(uri);
    }

}
