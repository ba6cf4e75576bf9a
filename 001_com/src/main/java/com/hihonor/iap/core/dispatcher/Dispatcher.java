/*
 * Runs payment requests through a fixed, ordered chain of interceptors on a shared thread pool and
 * reports one result per request. External calls enter through dispatch, which reports to a binder
 * IapCallback. In-process calls enter through dispatchInCore, which reports to an
 * IapPurchaseInnerCallback. Both check their inputs on the caller's thread, capture the caller's
 * uid, and then hand off to a dispatchInner overload on the pool. That overload links a fresh
 * InterceptorChain over the shared interceptor list. A missing response or a thrown error becomes
 * an ApiException with code -1.
 */
package com.hihonor.iap.core.dispatcher;

import android.os.Binder;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdario.fido.asmapi.AgreementCheckInterceptor;
import com.ixdario.fido.asmapi.ApiResponse;
import com.ixdario.fido.asmapi.AppendHeaderInterceptor;
import com.ixdario.fido.asmapi.BusinessHandlersInterceptor2;
import com.ixdario.fido.asmapi.CheckLoginInterceptor;
import com.ixdario.fido.asmapi.CommonParamsInterceptor;
import com.ixdario.fido.asmapi.IapRequest;
import com.ixdario.fido.asmapi.LoggingRequestInterceptor;
import com.ixdario.fido.asmapi.PreLoginInterceptor;
import com.ixdario.fido.asmapi.PreParamsInterceptor;
import com.ixdario.fido.asmapi.RequestCheckInterceptor;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.ixdario.fido.asmapi.StatInterceptor;
import com.hihonor.iap.core.api.IAPContext;
import com.hihonor.iap.core.utils.ErrorUtils;
import com.hihonor.iap.core.utils.HiAnayticsUtils;
import com.hihonor.iap.framework.aidl.IapCallback;
import com.hihonor.iap.framework.aidl.IapMessage;
import com.hihonor.iap.framework.data.ApiException;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

@Keep
public final class Dispatcher {
    private static final String TAG = Dispatcher.class.getSimpleName();

    /**
     * Created eagerly at class load. The constructor queries ServiceLocator for IAPContext, so
     * that service must be registered before Dispatcher is first touched.
     */
    private static final Dispatcher INSTANCE = new Dispatcher();

    /**
     * The pool size is the core count plus two; on an 8-core device that gives 10 threads. Only
     * execute is used, with no scheduling.
     */
    private final ScheduledExecutorService executor =
        Executors.newScheduledThreadPool(Runtime.getRuntime().availableProcessors() + 2);

    /**
     * Filled once in the constructor and only read afterwards, so worker threads iterate it
     * concurrently without copying.
     */
    private final ArrayList<Interceptor2> interceptors = new ArrayList<>();

    /**
     * Interceptors run in the order they are added. The logging interceptor, present only in debug
     * builds, sits first and wraps every later step. BusinessHandlersInterceptor2 comes last.
     */
    private Dispatcher() {
        // 仅在debug环境下日志输出开启
        if (ServiceLocator.getDefault().get(IAPContext.class).isDebug()) {
            interceptors.add(new LoggingRequestInterceptor());
        }
        interceptors.add(new RequestCheckInterceptor());
        interceptors.add(new StatInterceptor());
        interceptors.add(new PreParamsInterceptor());
        interceptors.add(new CommonParamsInterceptor());
        interceptors.add(new PreLoginInterceptor());
        interceptors.add(new CheckLoginInterceptor());
        interceptors.add(new AgreementCheckInterceptor());
        interceptors.add(new AppendHeaderInterceptor());
        interceptors.add(new BusinessHandlersInterceptor2());
    }

    private void dispatchInner(@NonNull IapRequest request, IapPurchaseInnerCallback innerCallBack) throws RuntimeException {
        IapLogUtils.printlnInfo(TAG, "dispatch InnerPayFlow method");
        // 1. build the interceptor chain
        InterceptorChain chainHead = new InterceptorChain();
        chainHead.request = request;
        InterceptorChain finalChain = chainHead;
        // Each pass gives the current node its interceptor and appends an empty node. With 9
        // interceptors this yields 10 nodes, and the tail has neither interceptor nor next.
        for (Interceptor2 interceptor : interceptors) {
            finalChain.interceptor = interceptor;
            InterceptorChain nextChain = new InterceptorChain();
            finalChain.next = nextChain;
            // assign next interceptor chain to local var
            finalChain = nextChain;
        }

        ApiException apiException = null;
        ApiResponse rsp = null;
        Bundle data = null;
        String errorMsg = null;

        // 2. process the request
        try {
            // Any Throwable is caught here. In debug builds it is rethrown on the pool thread and
            // the callback is never invoked. In release builds rsp stays null and the code falls
            // through to the -1 error.
            rsp = chainHead.proceed(request);
        } catch (Throwable e) {
            errorMsg = "InnerPayFlow" + e.getMessage();
            IapLogUtils.printlnError(TAG, "InnerPayFlow " + errorMsg);
            HiAnayticsUtils.reportPayProcessEvent(80203, "InnerPayFlow " + errorMsg);
            // for dev
            if (ServiceLocator.getDefault().get(IAPContext.class).isDebug()) {
                throw new RuntimeException(errorMsg);
            }
        }

        // 3. extract the error and data
        if (rsp != null) {
            apiException = rsp.apiException;
            data = rsp.bundle;
            if (data == null) {
                data = new Bundle();
                data.putSerializable("message_body_data", rsp.body);
            }
            data.putString("traceId", rsp.traceId);
        }
        // Also taken when a response exists but has no apiException. A result therefore always
        // needs a non-null ApiException, even for success, or it is reported as code -1.
        if (apiException == null) {
            if (errorMsg == null) {
                errorMsg = "apiException null";
            }
            apiException = ErrorUtils.generateApiException(-1, errorMsg);
            HiAnayticsUtils.reportPayProcessEvent(80204, "InnerPayFlow: " + errorMsg);
        }

        // 4. return the final response
        IapLogUtils.printlnInfo(TAG, "InnerPayFlow rsp code: " + apiException.getErrorCode()
            + ", " + apiException.getMessage());
        // Runs on the pool thread, not on the thread that called dispatchInCore.
        if (null != innerCallBack) {
            innerCallBack.onResult(apiException, data);
        }
    }

    /**
     * Every caller shares this one instance, its thread pool and its interceptor list.
     */
    public static Dispatcher self() {
        return INSTANCE;
    }

    /**
     * 接口调度
     *
     * @param iapMsg 基类消息
     * @param cb     回调
     */
    public void dispatch(IapMessage iapMsg, IapCallback cb) {

        // With no callback there is nowhere to report, so the request is dropped after logging.
        if (cb == null) {
            IapLogUtils.printlnError(TAG, "callback = null");
            return;
        }
        // Reports 80104 synchronously on the caller's thread. RemoteException is caught because
        // the callback is a binder proxy.
        if (iapMsg == null) {
            try {
                IapLogUtils.printlnError(TAG, "iapMsg = null");
                cb.onResult(ErrorUtils.generateApiException(80104), new Bundle());
            } catch (RemoteException e) {
                IapLogUtils.printlnError(TAG, "remoteException: " + e.getMessage());
                HiAnayticsUtils.reportPayProcessEvent(80206, "remoteException: " + e.getMessage());
            }
            return;
        }

        // The uid is read here, on the binder thread handling the call, because
        // Binder.getCallingUid on a pool thread would return this process's own uid.
        IapRequest request = new IapRequest(iapMsg, cb, Binder.getCallingUid());
        // Returns at once; the result later reaches cb from a pool thread.
        executor.execute(() -> dispatchInner(request));
    }

    /**
     * InnerPayFlow 调度
     *
     * @param iapMsg        基类消息
     * @param innerCallBack 回调
     */
    public void dispatchInCore(IapMessage iapMsg, IapPurchaseInnerCallback innerCallBack) {
        // A null callback is reported to analytics as 80201, unlike dispatch, which only logs it.
        if (innerCallBack == null) {
            IapLogUtils.printlnError(TAG, "InnerPayFlow callback = null");
            HiAnayticsUtils.reportPayProcessEvent(80201, "InnerPayFlow callback = null");
            return;
        }
        if (iapMsg == null) {
            IapLogUtils.printlnError(TAG, "InnerPayFlow iapMsg = null");
            // Delivered synchronously on the caller's thread before the analytics event 80202.
            innerCallBack.onResult(ErrorUtils.generateApiException(80104), new Bundle());
            HiAnayticsUtils.reportPayProcessEvent(80202, "InnerPayFlow iapMsg = null");
            return;
        }
        // The request carries no binder callback; the result goes to innerCallBack. Outside a
        // binder transaction the uid is this process's own.
        IapRequest request = new IapRequest(iapMsg, Binder.getCallingUid());
        executor.execute(() -> dispatchInner(request, innerCallBack));
    }

    /**
     * Same steps as the in-process overload, but the result goes to request.callback over binder,
     * and error messages are prefixed "iap:".
     */
    private void dispatchInner(@NonNull IapRequest request) throws RuntimeException {
        IapLogUtils.printlnInfo(TAG, "dispatch payFlow method");
        // 1. build the interceptor chain
        InterceptorChain chainHead = new InterceptorChain();
        chainHead.request = request;
        InterceptorChain finalChain = chainHead;
        for (Interceptor2 interceptor : interceptors) {
            finalChain.interceptor = interceptor;
            InterceptorChain nextChain = new InterceptorChain();
            finalChain.next = nextChain;
            // assign next interceptor chain to local var
            finalChain = nextChain;
        }

        ApiException apiException = null;
        ApiResponse rsp = null;
        Bundle data = null;
        String errorMsg = null;

        // 2. process the request
        try {
            rsp = chainHead.proceed(request);
        } catch (Throwable e) {
            errorMsg = "iap:" + e.getMessage();
            IapLogUtils.printlnError(TAG, errorMsg);
            HiAnayticsUtils.reportPayProcessEvent(80203, errorMsg);
            // for dev
            if (ServiceLocator.getDefault().get(IAPContext.class).isDebug()) {
                throw new RuntimeException(errorMsg);
            }
        }

        // 3. extract the error and data
        if (rsp != null) {
            apiException = rsp.apiException;
            data = rsp.bundle;
            if (data == null) {
                data = new Bundle();
                data.putSerializable("message_body_data", rsp.body);
            }
            data.putString("traceId", rsp.traceId);
        }
        if (apiException == null) {
            if (errorMsg == null) {
                errorMsg = "apiException null";
            }
            HiAnayticsUtils.reportPayProcessEvent(80204, "dispatchInner " + errorMsg);
            apiException = ErrorUtils.generateApiException(-1, errorMsg);
        }

        // 4. return the final response
        IapLogUtils.printlnInfo(TAG, "payFlow rsp code: " + apiException.getErrorCode() +
            ", " + apiException.getMessage());
        try {
            // The only caller is dispatch, which rejects a null cb, so request.callback is set
            // here. A failed binder delivery is logged and reported as 80205, not retried.
            request.callback.onResult(apiException, data);
        } catch (RemoteException e) {
            errorMsg = "payFlow remote err: " + e.getMessage();
            IapLogUtils.printlnError(TAG, errorMsg);
            HiAnayticsUtils.reportPayProcessEvent(80205, errorMsg);
        }
    }

    /**
     * One node of a singly linked chain. A node holds the interceptor to run and the next node,
     * which that interceptor receives as its chain.
     */
    public static final class InterceptorChain implements Interceptor2.Chain {
        public IapRequest request;
        public @Nullable Interceptor2 interceptor;
        public @Nullable InterceptorChain next;

        @Override
        public final IapRequest request() {
            return request;
        }

        @Override
        public final @Nullable ApiResponse proceed(@NonNull IapRequest request) {
            // Reached at the tail node. The null return makes dispatchInner produce the -1 error
            // unless an earlier interceptor returned a response.
            if (interceptor == null) {
                return null;
            }

            // The builder always sets next together with interceptor, so nodes linked in
            // dispatchInner never reach this branch.
            if (next == null) {
                return null;
            }

            // Writing the request onto the next node lets an interceptor pass a modified request
            // to all later steps, which read it through request().
            next.request = request;
            ApiResponse response = interceptor.intercept(next);
            return response;
        }
    }

}
