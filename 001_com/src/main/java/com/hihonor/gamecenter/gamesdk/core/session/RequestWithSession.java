/*
 * Extends the framework Request with the Session it was made for, so that a dispatched Message,
 * its Callback and its routing values travel together with that session.
 */
package com.hihonor.gamecenter.gamesdk.core.session;

import com.hihonor.gamecenter.gamesdk.common.framework.Request;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Callback;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Message;
import com.hihonor.gamecenter.gamesdk.common.framework.annotation.Keep;
import com.hihonor.gamecenter.gamesdk.common.framework.dispatcher.Dispatcher;

import org.jetbrains.annotations.NotNull;

@Keep
public final class RequestWithSession extends Request {
    @NotNull private final Session session;

    /**
     * 构造函数
     * @param session session
     * @param message message
     * @param callback callback
     * @param requestType requestType
     * @param requestId requestId
     * @param dispatcher dispatcher
     */
    public RequestWithSession(@NotNull Session session, @NotNull Message message, @NotNull Callback callback,
            int requestType, int requestId, @NotNull Dispatcher dispatcher) {
        // All five framework values go to the parent unchanged; this class adds only the session.
        super(message, callback, requestType, requestId, dispatcher);
        this.session = session;
    }

    @NotNull
    public final Session getSession() {
        // Returns the session given at construction, which cannot change afterwards because the
        // field is final.
        return session;
    }
}
