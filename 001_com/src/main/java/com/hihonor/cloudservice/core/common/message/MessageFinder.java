/*
 * Chooses which message center builds the request object for an incoming API call. Names
 * registered in MessageCenter are handled as static kits. Any other name goes to KitMessageCenter,
 * but only when the caller's header is a RequestHeaderForJson. A null result is logged and still
 * returned, so callers must handle it.
 */
package com.hihonor.cloudservice.core.common.message;

import com.hihonor.cloudservice.core.common.kitfinder.KitMessageCenter;
import com.hihonor.cloudservice.core.data.RequestHeader;
import com.hihonor.cloudservice.support.api.transports.IMessageEntity;
import com.hihonor.hnid.common.util.log.LogX;

public class MessageFinder {
    private static MessageFinder instance = new MessageFinder();

    private static final String TAG = "MessageFinder";

    private MessageFinder() {
    }

    public static MessageFinder getInstance() {
        return instance;
    }

    /**
     * 根据apiName生产客户端请求
     *
     * @param apiName          接口全称 ,cloudservice.account.getAuthorizationCode
     * @param header           接口请求头
     * @param aidlResponse     IAIDLResponse
     * @param checkApiNameFlag 校验接口
     * @return AIDLRequest
     */
    public AIDLRequest<IMessageEntity> findRequest(String apiName, RequestHeader header,
                                                   AIDLResponse aidlResponse, boolean checkApiNameFlag) {
        AIDLRequest<IMessageEntity> req = null;
        if (isStaticKit(apiName)) {
            req = MessageCenter.getInstance().makeRequest(apiName, aidlResponse, checkApiNameFlag);
        } else {
            // A plain RequestHeader for an unregistered name reaches neither center, so req stays
            // null.
            if (header instanceof RequestHeaderForJson) {
                RequestHeaderForJson kitHeader = ((RequestHeaderForJson) header);
                req = KitMessageCenter.getInstance().makeRequest(kitHeader, aidlResponse);
            }
        }
        if (req == null) {
            LogX.e(TAG, "makeRequest AIDLRequest is null.", true);
        }
        return req;
    }

    /**
     * An API counts as static exactly when MessageCenter has an entry keyed by its full name.
     */
    public boolean isStaticKit(String apiName) {
        return MessageCenter.getInstance().containsKey(apiName);
    }
}
