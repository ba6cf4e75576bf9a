/*
 * Takes an incoming message and its callback, records who made the call, and moves the work onto a
 * cached thread pool so the receiving thread is freed at once. On the pool thread, the request
 * runs through a linked list of Chain objects built around the interceptors that a subclass
 * supplies through initInterceptors. Each interceptor reaches the next by calling proceed on the
 * link it was given. The chain's Response, or any throwable it raises, is turned into an
 * ApiException and a Bundle and handed back through one onResult call. The interceptor list is the
 * only state kept between requests; each request builds its own links.
 */
package com.hihonor.gamecenter.gamesdk.common.framework.dispatcher;

import android.os.Binder;
import android.os.Bundle;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.hihonor.gamecenter.gamesdk.common.framework.Interceptor;
import com.hihonor.gamecenter.gamesdk.common.framework.Request;
import com.hihonor.gamecenter.gamesdk.common.framework.Response;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Callback;
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Message;
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.logger.IPCLog;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;



import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Subclasses supply only initInterceptors. dispatch is final, so the null checks, the hand-off to
 * the pool and the reply path are the same for every subclass.
 */
public abstract class Dispatcher {

    /**
     * A cached pool makes a new thread whenever none is idle, so several requests can be inside
     * their chains at the same time.
     */
    @NotNull
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Shared by every request of this dispatcher, while the Chain links around it are rebuilt per
     * request.
     */
    @NotNull
    private List<? extends Interceptor> interceptors = CollectionsKt.emptyList();

    @NotNull
    private final String TAG = "Dispatcher";

    /**
     * The order of the returned list is the order a request passes through: the first element sees
     * the request first.
     */
    @NotNull
    public abstract List<Interceptor> initInterceptors();

    @NotNull
    public final ExecutorService getExecutor() {
        return this.executor;
    }

    /**
     * Not final, so a subclass can change the tag used for the start and end log lines and for
     * logged callback failures.
     */
    @NotNull
    public String getTAG() {
        return this.TAG;
    }

    public Dispatcher() {
    }

    /**
     * Body of the task given to the executor. It runs dispatchInner on a pool thread after the
     * Kotlin null checks, which throw if either argument is null.
     */
    private static final void dispatch$lambda$1(Dispatcher dispatcher, Request request) {
        Intrinsics.checkNotNullParameter(dispatcher, "this$0");
        Intrinsics.checkNotNullParameter(request, "$request");
        dispatcher.dispatchInner(request);
    }

    /**
     * One link in a singly linked list. Link i holds interceptor i and link i+1; it hands link i+1
     * to that interceptor, which calls proceed there to reach interceptor i+1. The last link holds
     * neither and ends the walk.
     */
    public static final class Chain implements Interceptor.Chain {

        /**
         * For the head link this is set in dispatchInner. For every later link it is set by the
         * previous link's proceed just before the interceptor is called.
         */
        @Nullable
        private Request request;

        @Nullable
        private Interceptor nextInterceptor;

        @Nullable
        private Chain nextChain;

        @Nullable
        public final Request getRequest() {
            return this.request;
        }

        public final void setRequest(@Nullable Request request) {
            this.request = request;
        }

        @Nullable
        public final Interceptor getNextInterceptor() {
            return this.nextInterceptor;
        }

        public final void setNextInterceptor(@Nullable Interceptor interceptor) {
            this.nextInterceptor = interceptor;
        }

        @Nullable
        public final Chain getNextChain() {
            return this.nextChain;
        }

        public final void setNextChain(@Nullable Chain chain) {
            this.nextChain = chain;
        }

        @Override
        @Nullable
        public Request request() {
            // What an interceptor reads, namely the request stored here by the link before it.
            return this.request;
        }

        /**
         * With interceptors [A, B], the head's proceed(r) stores r in the second link and calls
         * A.intercept(second link). A's proceed(r2) on that link stores r2 in the third link and
         * calls B. If B also calls proceed, the third link has no interceptor and returns an error
         * Response. Whatever intercept returns becomes this call's result, so an interceptor may
         * answer without calling proceed.
         */
        @Override
        @NotNull
        public Response proceed(@Nullable Request request) {
            if (this.nextInterceptor != null && this.nextChain != null) {
                Chain chain = this.nextChain;
                Intrinsics.checkNotNull(chain);
                chain.request = request;
                Interceptor nextInterceptor = this.nextInterceptor;
                Intrinsics.checkNotNull(nextInterceptor);
                Chain chain2 = this.nextChain;
                Intrinsics.checkNotNull(chain2);
                return nextInterceptor.intercept(chain2);
            }
            // Reached when the interceptor list is empty or the last interceptor calls proceed;
            // the callback then receives error code 2 with this message.
            return new Response(request, ApiException.Companion.generateApiException(2, "next chain is null"), null, null);
        }
    }

    /**
     * Runs on a pool thread. It builds the links, runs the chain, converts the outcome into an
     * ApiException and a Bundle, and calls the callback exactly once.
     */
    private final void dispatchInner(Request request) {
        Chain chain;
        Object result;
        Response response;
        ApiException apiException;
        // headChain keeps the head link while tailChain walks to the tail.
        Chain tailChain = new Chain();
        Chain headChain = tailChain;
        tailChain.setRequest(request);
        // Filled lazily on the first request. If initInterceptors returns an empty list, it is
        // called again on the next request, and every such request ends with the "next chain is
        // null" error.
        if (this.interceptors.isEmpty()) {
            this.interceptors = initInterceptors();
        }
        Iterator<? extends Interceptor> it = this.interceptors.iterator();
        // After the loop, tailChain is a link with no interceptor, so N interceptors give N+1
        // links.
        while (true) {
            chain = tailChain;
            if (!it.hasNext()) {
                break;
            }
            chain.setNextInterceptor(it.next());
            chain.setNextChain(new Chain());
            Chain nextChain = chain.getNextChain();
            Intrinsics.checkNotNull(nextChain);
            tailChain = nextChain;
        }
        IPCLog.INSTANCE.d(getTAG(), request.getMessage().getMessageType() + " start");
        try {
            response = headChain.proceed(request);
            apiException = null;
        } catch (Throwable throwable) {
            apiException = ApiException.Companion.generateApiException(-1, String.valueOf(throwable.getMessage()));
            response = null;
        }
        Bundle bundle = new Bundle();
        // When a Response exists, its ApiException replaces the local one even if it is null. Its
        // Bundle is passed on as is; if there is none, the body is wrapped under the key
        // "msg_body_data".
        if (response != null) {
            apiException = response.getApiException();
            if (response.getBundle() != null) {
                Bundle responseBundle = response.getBundle();
                if (responseBundle == null) {
                    responseBundle = new Bundle();
                }
                bundle = responseBundle;
            } else {
                bundle = new Bundle();
                bundle.putParcelable("msg_body_data", response.getBody());
            }
        }
        // The end log and the callback share one try, so a throwing onResult is logged at info
        // level and does not escape into the pool thread.
        try {
            IPCLog.INSTANCE.d(getTAG(), request.getMessage().getMessageType() + " end");
            request.getCallback().onResult(apiException, bundle);
            result = Unit.INSTANCE;
        } catch (Throwable throwable) {
            result = throwable;
        }
        Throwable exception = (result instanceof Throwable ? (Throwable) result : null);
        if (exception != null) {
            IPCLog.INSTANCE.i(getTAG(), String.valueOf(exception));
        }
    }

    /**
     * A null callback is dropped with no reply. A null message gets an immediate code-2 reply on
     * the calling thread, and anything else is handled asynchronously.
     */
    public final void dispatch(@Nullable Message message, @Nullable Callback callback) {
        Object result;
        if (callback == null) {
            return;
        }
        if (message == null) {
            try {
                callback.onResult(ApiException.Companion.generateApiException(2), new Bundle());
                result = Unit.INSTANCE;
            } catch (Throwable throwable) {
                result = throwable;
            }
            Throwable exception = (result instanceof Throwable ? (Throwable) result : null);
            if (exception != null) {
                IPCLog.INSTANCE.i(getTAG(), String.valueOf(exception));
                return;
            }
            return;
        }
        // The calling uid and pid are read here, on the thread that received the call, because on
        // a pool thread Binder would report this process instead of the caller.
        final Request request = new Request(message, callback, Binder.getCallingUid(), Binder.getCallingPid(), this);
        getExecutor().execute(new Runnable() {
            @Override
            public final void run() {
                Dispatcher.dispatch$lambda$1(Dispatcher.this, request);
            }
        });
    }
}
