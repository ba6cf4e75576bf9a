/*
 * Delivers a result to its callback on a chosen looper. post wraps the callback and result in a
 * Pair inside a message whose what is 1. handleMessage unpacks that message on the looper's thread
 * and calls send, which invokes the callback directly on whatever thread calls it.
 */
package com.hihonor.cloudservice.support.api.entity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import com.hihonor.cloudservice.support.api.clients.Result;
import com.hihonor.cloudservice.support.api.clients.ResultCallback;

/**
 * PendingResultImpl.
 * CallbackHandler: delivers results to callbacks on the handler's looper.
 */
class CallbackHandler<R extends Result> extends Handler {
    public CallbackHandler() {
        this(Looper.getMainLooper());
    }

    public CallbackHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            // The unchecked cast relies on what-1 messages being built by post, which always packs
            // a callback-and-result Pair.
            Pair<ResultCallback<? super R>, R> callbackAndResult = (Pair<ResultCallback<? super R>, R>) msg.obj;
            send(callbackAndResult.first, callbackAndResult.second);
        }
    }

    public void post(ResultCallback<? super R> callback, R result) {
        sendMessage(obtainMessage(1, new Pair<>(callback, result)));
    }

    public void send(ResultCallback<? super R> callback, R result) {
        callback.onResult(result);
    }
}
