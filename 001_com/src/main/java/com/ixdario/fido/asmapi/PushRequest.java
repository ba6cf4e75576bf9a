/*
 * Base for push service calls. It holds the API name, a key derived from it, the message entity
 * and the header, and hands results to subclasses.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.push.framework.aidl.IMessageEntity;
import com.hihonor.push.framework.aidl.entity.RequestHeader;
import com.hihonor.push.sdk.common.data.ApiException;

public abstract class PushRequest<TResult> {
    public final String apiName;
    public final RequestKey requestKey;
    public final IMessageEntity messageEntity;
    public TaskCompletionSource<TResult> completionSource;
    public RequestHeader requestHeader;

    public PushRequest(String apiName, IMessageEntity messageEntity) {
        this.apiName = apiName;
        this.messageEntity = messageEntity;
        // The key is derived from apiName alone.
        requestKey = RequestKey.create(apiName);
    }

    public final void dispatchResult(ApiException exception, Object result) {
        // Results that arrive before completionSource is set are dropped instead of reaching
        // onComplete.
        if (completionSource != null) {
            onComplete(exception, result);
        }
    }

    public abstract void onComplete(ApiException exception, Object result);
}
