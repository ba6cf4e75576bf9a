/*
 * Retrofit call-adapter factory that lets service interfaces declare ApiCall<R> as a return type.
 * get accepts only parameterized ApiCall types and extracts R. It returns an ApiCallAdapter that
 * tells Retrofit to convert the body as ApiResult<R> and then wraps the resulting Call in an
 * ApiCall. Any other return type yields null, so Retrofit moves on to its other registered
 * factories.
 */
package com.hihonor.gamecenter.attributionsdk.core;

import androidx.annotation.NonNull;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import com.hihonor.gamecenter.attributionsdk.net.api.ApiResult;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ApiCallAdapterFactory extends CallAdapter.Factory {

    /**
     * 工厂方法
     */
    public static ApiCallAdapterFactory create() {
        return new ApiCallAdapterFactory();
    }

    private ApiCallAdapterFactory() {
    }

    /**
     * Returns a call adapter for interface methods that return {@code returnType}, or null if it
     * cannot be handled by this factory.
     */
    @Override
    public CallAdapter<?,?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null rather than throwing is how a CallAdapter.Factory declines a type it does
        // not handle.
        if (CallAdapter.Factory.getRawType(returnType) != ApiCall.class) {
            return null;
        }
        // A raw ApiCall has no R to convert the body into, so it is rejected when the service is
        // created rather than at call time.
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("Call return type must be parameterized as Call<Foo> or Call<? extends Foo>");
        }
        // 参数R为 ApiResult<R> 对应的响应类型
        Type responseType = CallAdapter.Factory.getParameterUpperBound(0, (ParameterizedType) returnType);
        return new ApiCallAdapter<>(responseType, annotations);
    }

    /**
     * 将 Call<ApiResult<R>> 适配为 ApiCall<R>，支持异步方法
     */
    public class ApiCallAdapter<R> implements CallAdapter<ApiResult<R>, ApiCall<R>> {

        // 参数R为 ApiResult<R> 对应的响应类型
        private final Type responseType;

        private final Annotation[] annotations;

        public ApiCallAdapter(Type responseType, Annotation[] annotations) {
            this.responseType = responseType;
            this.annotations = annotations;
        }

        /**
         * 将 Call<ApiResult<R>> 转换为 ApiCall<R>，便于统一 ApiResult 的处理逻辑
         */
        @NonNull
        @Override
        public ApiCall<R> adapt(@NonNull Call<ApiResult<R>> call) {
            return new ApiCall<>(call);
        }

        /**
         * 响应类型为 ApiResult<R>
         */
        @NonNull
        @Override
        public Type responseType() {
            return new ParameterizedTypeImpl(
                    new Type[]{responseType}, // 参数R为 ApiResult<R> 对应的响应类型
                    null,
                    ApiResult.class
            );
        }
    }


}
