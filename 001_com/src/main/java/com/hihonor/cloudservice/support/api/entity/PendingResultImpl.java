/*
 * Runs one request through a transport and turns the reply into a typed result, either by blocking
 * or through a callback. init builds the transport by reflection from the client's transport class
 * name. When no entity class is given, that class is read from the subclass's generic arguments.
 * Every reply passes through fireResult, which stores the result of onComplete or onError in the
 * shared result field; each await and callback path returns or delivers that field. The client is
 * held weakly, and a collected or disconnected client yields an error result without anything
 * being sent.
 */
package com.hihonor.cloudservice.support.api.entity;

import android.os.Looper;

import com.hihonor.cloudservice.support.api.clients.ApiClient;
import com.hihonor.cloudservice.support.api.clients.PendingResult;
import com.hihonor.cloudservice.support.api.clients.Result;
import com.hihonor.cloudservice.support.api.clients.ResultCallback;
import com.hihonor.cloudservice.support.api.clients.Status;
import com.hihonor.cloudservice.support.api.transports.DatagramTransport;
import com.hihonor.cloudservice.support.api.transports.IMessageEntity;
import com.hihonor.cloudservice.support.gentyrefs.GenericTypeReflector;
import com.hihonor.hnid.common.util.log.LogX;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * PendingResultImpl.
 * PendingResultImpl:
 * This class is a part of the framework, no needs to care about.
 */
public abstract class PendingResultImpl<R extends Result, T extends IMessageEntity> extends PendingResult<R> {
    private static final String TAG = "PendingResultImpl";

    private DatagramTransport transport = null;

    /**
     * One-count latch created in init that the blocking paths wait on until the transport callback
     * counts it down. It is never recreated, so once it reaches zero any later wait returns
     * without blocking.
     */
    private CountDownLatch countLatch;

    /**
     * Held weakly so this pending result does not keep the client alive; it is re-read and checked
     * on every call.
     */
    private WeakReference<ApiClient> clientRef;

    /**
     * Written by fireResult, and by onError itself; read by callers once waiting ends or the
     * callback fires.
     */
    private R result = null;

    /**
     * Creates the transport of the client for the given request.
     *
     * @param client ApiClient object.
     * @param uri    service identify.
     * @param entity API request parameters.
     */
    public PendingResultImpl(ApiClient client, String uri, IMessageEntity entity) {
        // Needs a subclass that binds both type arguments concretely. For example, class X extends
        // PendingResultImpl<AResult, AEntity> yields AEntity.class, while a subclass with no
        // parameterized superclass fails the ParameterizedType cast.
        init(client, uri, entity, getResponseType2());
    }

    public PendingResultImpl(ApiClient client, String uri, IMessageEntity entity,
                             Class<T> clazz) {
        init(client, uri, entity, clazz);
    }

    /**
     * Interface to await for the result.
     *
     * @return the result.
     */
    @Override
    public final R await() {
        // Rejected before anything is sent, because blocking on the main looper would stall the UI
        // thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("await must not be called on the UI thread");
        } else {
            return awaitOnAnyThread();
        }
    }

    /**
     * Change the result Entity to the specificed the result Class type.
     *
     * @param error result code.
     * @param entity response entity.
     */
    private void fireResult(int error, IMessageEntity entity) {
        // Codes at or below zero count as success. With 0 or -1 the entity goes to onComplete;
        // with 1 or any other positive code onError builds an error result and discards the
        // entity.
        if (error <= 0) {
            result = onComplete((T) entity);
        } else {
            result = onError(error);
        }
    }

    private Class<R> getResponseType1() {
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        // Type argument 0 is R, passed through GenericTypeReflector; argument 1 below is T and is
        // cast to Class directly.
        Class<R> clazz = (Class<R>) GenericTypeReflector.getType(type.getActualTypeArguments()[0]);
        return clazz;
    }

    private Class<T> getResponseType2() {
        ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        Class<T> clazz = (Class<T>) type.getActualTypeArguments()[1];
        return clazz;
    }

    private void init(ApiClient client, String uri, IMessageEntity entity, Class<T> clazz) {
        if (client == null) {
            throw new IllegalArgumentException("client cannot be null.");
        }
        clientRef = new WeakReference<>(client);
        countLatch = new CountDownLatch(1);
        try {
            // The transport class needs a public constructor taking (String, IMessageEntity,
            // Class). Every reflective failure is rethrown as an IllegalStateException that
            // carries the cause.
            Constructor<?> constructor = Class.forName(client.getTransportName()).getConstructor(
                    String.class, IMessageEntity.class, Class.class);
            transport = (DatagramTransport) constructor.newInstance(uri, entity, clazz);
        } catch (InstantiationException | IllegalAccessException | IllegalArgumentException
                | InvocationTargetException | NoSuchMethodException | ClassNotFoundException e) {
            throw new IllegalStateException("Exception when creating transport instance: " + e.getMessage(), e);
        }
    }

    /**
     * Interface to await for the result on any thread.
     *
     * @return the result.
     */
    @Override
    public final R awaitOnAnyThread() {
        // A null or disconnected client records the no-client error code and returns without
        // touching the transport.
        ApiClient client = clientRef.get();
        if (!checkApiClient(client)) {
            fireResult(907135003, null);
            return result;
        }
        transport.send(client, new DatagramTransport.CallBack() {
            public void onCallback(int error, IMessageEntity entity) {
                // The result is written before countDown, and the latch makes that write visible
                // to the thread that returns from await.
                fireResult(error, entity);
                countLatch.countDown();
            }
        });
        try {
            countLatch.await();
        } catch (InterruptedException e) {
            // An interrupt ends the wait and records an error result in place of any reply.
            fireResult(907135001, null);
        }
        return result;
    }

    public boolean checkApiClient(ApiClient client) {
        return client != null && client.isConnected();
    }

    /**
     * Creates the result instance carrying the given error code.
     *
     * @param error error result.
     * @return the result.
     */
    public R onError(int error) {
        // Creates R through its public no-argument constructor and stores the error in its Status.
        // On any failure it logs and returns null, and fireResult then stores that null as the
        // result.
        Class<R> clazz = getResponseType1();
        String resultClassName = null;
        try {
            resultClassName = clazz.getName();
            result = clazz.newInstance();
            result.setStatus(new Status(error));
        } catch (Throwable throwable) {
            LogX.d(TAG, "Exception when creating the 'Result' instance." + throwable.getMessage(), true);
            LogX.e(TAG, "Exception when creating the 'Result' instance, ClassName: " + resultClassName, true);
            return null;
        }
        return result;
    }

    /**
     * Converts the response entity into the result object.
     *
     * @param entity entity parameter.
     * @return the result.
     */
    public abstract R onComplete(T entity);

    @Override
    public final void setResultCallback(ResultCallback<R> cb) {
        // With no looper given, the callback is delivered on the main looper.
        setResultCallback(Looper.getMainLooper(), cb);
    }

    @Override
    public final void setResultCallback(Looper looper, ResultCallback<R> cb) {
        Looper hdLooper = null;
        if (looper != null) {
            hdLooper = looper;
        } else {
            // A null looper falls back to the looper of the calling thread.
            hdLooper = Looper.myLooper();
        }
        final CallbackHandler<R> ch = new CallbackHandler<>(hdLooper);
        ApiClient client = clientRef.get();
        if (!checkApiClient(client)) {
            fireResult(907135003, null);
            // Even without a connected client the callback still runs, carrying the error result,
            // through the handler.
            ch.post(cb, result);
            return;
        }
        transport.post(client, new DatagramTransport.CallBack() {
            public void onCallback(int error, IMessageEntity entity) {
                fireResult(error, entity);
                // The handler moves the callback onto hdLooper's thread, whichever thread the
                // transport replies on.
                ch.post(cb, result);
            }
        });
    }

    @Override
    public R await(long timeout, TimeUnit unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("await must not be called on the UI thread");
        } else {
            return awaitOnAnyThread(timeout, unit);
        }
    }

    @Override
    public final R awaitOnAnyThread(long timeout, TimeUnit unit) {
        ApiClient client = clientRef.get();
        if (!checkApiClient(client)) {
            fireResult(907135003, null);
            return result;
        }
        // Set when the wait gives up, so a reply arriving afterwards does not overwrite the
        // timeout error.
        final AtomicBoolean isTimeout = new AtomicBoolean();
        transport.post(client, new DatagramTransport.CallBack() {
            public void onCallback(int error, IMessageEntity entity) {
                if (!isTimeout.get()) {
                    fireResult(error, entity);
                }
                countLatch.countDown();
            }
        });
        try {
            // await returns false when the time runs out before countDown. For example, a 5-second
            // timeout with no reply by then records the code used for timeouts.
            if (!countLatch.await(timeout, unit)) {
                isTimeout.set(true);
                fireResult(907135004, null);
            }
        } catch (InterruptedException e) {
            fireResult(907135001, null);
        }
        return result;
    }
}
