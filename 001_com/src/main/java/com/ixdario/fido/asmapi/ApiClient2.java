/*
 * Assembles an OkHttp client and a lazily built Retrofit instance from a Builder. The Builder
 * collects services, event listener factories, a base URL and an optional ResultTransformer.
 * build() wires each service's interceptors and configurators into the OkHttp builder, installs
 * one composite event listener factory and passes itself to the constructor. The constructor
 * freezes the OkHttp client, copies the factory lists, registers a common-parameter supplier with
 * DeviceInfoCollector and passes the client to PreConnectManager. getClient() turns these pieces
 * into a single cached Retrofit, guarded by the object's monitor.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

@NBSInstrumented
public class ApiClient2 implements NetworkClient {


    /**
     * Key under which buildCommonParams publishes its one entry.
     */
    public final String liteVersionKey = "lite_version";


    @NonNull
    public final String baseUrl;
    @NonNull
    public final OkHttpClient httpClient;
    /**
     * Converter factories copied from the Builder's interceptorList; getClient adds them to
     * Retrofit ahead of the two built-in converters.
     */
    @Nullable
    public List<Converter.Factory> dataInterceptors;
    /**
     * Call adapter factories copied from the Builder's converterFactories and registered with
     * Retrofit before any converter.
     */
    @Nullable
    public List<CallAdapter.Factory> networkInterceptors;

    /**
     * Optional hook that may rewrite or replace the Retrofit.Builder just before the built-in
     * converters are appended.
     */
    @Nullable
    public final ResultTransformer adapterFactory;

    /**
     * Set on the first getClient call and returned on every later one; getClient reads and writes
     * it under the instance lock.
     */
    public Retrofit cachedClient = null;


    public static class Builder {

        @Nullable
        public Context context;

        @Nullable
        public OkHttpClient.Builder clientBuilder;

        @Nullable
        public List<CallAdapter.Factory> converterFactories;

        @Nullable
        public List<Converter.Factory> interceptorList;

        @NonNull
        public final List<Object> services = new ArrayList<>();

        @Nullable
        public String baseUrl;


        /**
         * Keyed by ExtensionPoint.getName(); the list for a service is applied just before that
         * service's own hooks in build().
         */
        @Nullable
        public Map<String, List<Object>> interceptorsByName;

        /**
         * Keyed the same way, but applied after the service's own hooks.
         */
        @Nullable
        public Map<String, List<Object>> networkInterceptorsByName;

        @Nullable
        public ResultTransformer adapterFactory;

        @Nullable
        public List<EventListener.Factory> eventListenerFactories;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        /**
         * Sets http client builder.
         *
         * @return this builder
         */
        public Builder setClientBuilder(@Nullable OkHttpClient.Builder clientBuilder) {
            this.clientBuilder = clientBuilder;
            // A supplied OkHttp builder may already carry an event listener factory. It is saved
            // here because build() replaces the builder's factory with a composite one and would
            // otherwise drop it. Calling this twice keeps the factories of both builders.
            if (clientBuilder != null) {
                EventListener.Factory _listenerFactory = clientBuilder.getEventListenerFactory$okhttp();
                if (_listenerFactory != null) {
                    addEventListenerFactory(_listenerFactory);
                }
            }

            return this;
        }

        /**
         * Sets base url.
         *
         * @return this builder
         */
        public Builder setBaseUrl(@NonNull String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder addEventListenerFactory(@NonNull EventListener.Factory factory) {
            if (this.eventListenerFactories == null) {
                this.eventListenerFactories = new ArrayList<>();
            }

            this.eventListenerFactories.add(factory);
            return this;
        }

        /**
         * Add Service  into builder
         *
         * @return the builder
         */
        public Builder addService(@NonNull ExtensionPoint service) {
            services.add(service);
            return this;
        }

        /**
         * Sets adapter factory.
         *
         * @return this builder
         */
        public Builder setAdapterFactory(@Nullable ResultTransformer adapterFactory) {
            this.adapterFactory = adapterFactory;
            return this;
        }


        @NonNull
        public ApiClient2 build() {
            // Without a supplied builder a plain one is created, so the constructor always sees a
            // non-null clientBuilder when reached through build().
            if (clientBuilder == null) {
                clientBuilder = new OkHttpClient.Builder();
            }

            if (!services.isEmpty()) {
                ExtensionPoint t;
                for (Object service : services) {
                    // The Interceptor check comes first: an object that is both an Interceptor and
                    // an ExtensionPoint is added only as an interceptor, and its named lists,
                    // configure call and strategy wrapper are skipped.
                    if (service instanceof Interceptor) {
                        clientBuilder.addInterceptor((Interceptor) service);
                    } else if (service instanceof ExtensionPoint) {
                        t = (ExtensionPoint) service;
                        // For each service the order is: the interceptors listed under its name in
                        // interceptorsByName, then its configure call, then its
                        // StrategyInterceptor wrapper, then its entries in
                        // networkInterceptorsByName. OkHttp runs application interceptors in the
                        // order they were added.
                        List<Object> interceptors = interceptorsByName == null ? null : interceptorsByName.get(t.getName());
                        if (interceptors != null) {
                            applyInterceptors(clientBuilder, interceptors);
                        }

                        if (service instanceof HttpClientConfigurator) {
                            ((HttpClientConfigurator) service).configure(clientBuilder);
                        }

                        if (service instanceof NetworkInterceptor) {
                            clientBuilder.addInterceptor(new StrategyInterceptor((NetworkInterceptor) service));
                        }


                        List<Object> networkInterceptors = networkInterceptorsByName == null ? null : networkInterceptorsByName.get(t.getName());
                        if (networkInterceptors != null) {
                            applyInterceptors(clientBuilder, networkInterceptors);
                        }
                    }
                }
            }

            // eventListenerFactory replaces whatever factory the OkHttp builder held, so every
            // listener must reach the client through eventListenerFactories.
            CompositeEventListener.Factory eventListenerFactory = new CompositeEventListener.Factory(this.context, this.eventListenerFactories);
            clientBuilder.eventListenerFactory(eventListenerFactory);
            return new ApiClient2(this);
        }


        /**
         * Uses the same type dispatch as build() but without name lookups, so nested lists are not
         * expanded; objects that are neither Interceptor nor ExtensionPoint are ignored.
         */
        public final void applyInterceptors(OkHttpClient.Builder clientBuilder, @NonNull List<Object> interceptors) {
            for (Object interceptor : interceptors) {
                if (interceptor instanceof Interceptor) {
                    clientBuilder.addInterceptor((Interceptor) interceptor);
                } else if (interceptor instanceof ExtensionPoint) {
                    if (interceptor instanceof HttpClientConfigurator) {
                        ((HttpClientConfigurator) interceptor).configure(clientBuilder);
                    }

                    if (interceptor instanceof NetworkInterceptor) {
                        clientBuilder.addInterceptor(new StrategyInterceptor((NetworkInterceptor) interceptor));
                    }
                }
            }
        }

    }


    public ApiClient2(@NonNull Builder builder) {
        // A Builder that never went through build() can arrive with a null clientBuilder; a fresh
        // builder is used then, without the Builder's services or event listeners.
        if (builder.clientBuilder == null) {
            httpClient = NBSOkHttp3Instrumentation.builderInit(new OkHttpClient.Builder());
        } else if (!(builder.clientBuilder instanceof OkHttpClient.Builder)) {
            httpClient = builder.clientBuilder.build();
        } else {
            // The usual path: the prepared builder is turned into the client through
            // NBSOkHttp3Instrumentation.builderInit.
            httpClient = NBSOkHttp3Instrumentation.builderInit((OkHttpClient.Builder) builder.clientBuilder);
        }

        baseUrl = builder.baseUrl;
        dataInterceptors = builder.interceptorList;
        networkInterceptors = builder.converterFactories;
        adapterFactory = builder.adapterFactory;
        // These calls run last because registerHttpClient needs httpClient assigned.
        // scheduleParamsLoad hands a method reference bound to this object to DeviceInfoCollector
        // before the constructor returns.
        scheduleParamsLoad();
        registerHttpClient();
    }


    @Override
    @NonNull
    public synchronized Retrofit getClient() {
        // Built on the first call only; later calls return the same instance even if the factory
        // lists change afterwards. A null baseUrl makes Retrofit's baseUrl throw here.
        if (cachedClient == null) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .client(httpClient)
                    .baseUrl(baseUrl);

            if (networkInterceptors != null) {
                for (CallAdapter.Factory each : networkInterceptors) {
                    builder.addCallAdapterFactory(each);
                }
            }

            if (dataInterceptors != null) {
                for (Converter.Factory each : dataInterceptors) {
                    builder.addConverterFactory(each);
                }
            }

            // The transformer's return value replaces the builder, so the built-in converters
            // below are added to whatever it returns.
            if (adapterFactory != null) {
                builder = adapterFactory.transform(builder);
            }

            // Retrofit consults converter factories in registration order, so these two act as
            // fallbacks behind the Builder's converters and any the transformer added.
            builder.addConverterFactory(RetrofitConverterFactory2.create());
            builder.addConverterFactory(DefaultConverterFactory.create());
            cachedClient = builder.build();
        }

        return cachedClient;
    }


    public final void scheduleParamsLoad() {
        DeviceInfoCollector.getInstance().addListener(this::buildCommonParams);
    }

    /**
     * Supplies a new map on each call holding only lite_version; the raw Map type leaves callers
     * unchecked.
     */
    private Map buildCommonParams() {
        final Map params = new HashMap<>(8);
        params.put(liteVersionKey, "1.6.0");
        return params;
    }

    public final void registerHttpClient() {
        PreConnectManager.getInstance().preConnectHosts(httpClient);
    }
}
