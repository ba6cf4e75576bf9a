// Stand-in for the network kit's REST client: turns a service interface (@GET/@POST methods with @Url, @HeaderMap,
// @Body, @RecordMap and @ClientConfig parameters) into calls that OkHttp sends.
package com.hihonor.cloudservice.framework.network.restclient;

import com.hihonor.cloudservice.framework.network.restclient.annotate.Body;
import com.hihonor.cloudservice.framework.network.restclient.annotate.ClientConfig;
import com.hihonor.cloudservice.framework.network.restclient.annotate.GET;
import com.hihonor.cloudservice.framework.network.restclient.annotate.HeaderMap;
import com.hihonor.cloudservice.framework.network.restclient.annotate.POST;
import com.hihonor.cloudservice.framework.network.restclient.annotate.Url;
import com.hihonor.cloudservice.framework.network.restclient.hianalytics.RequestFinishedInfo;
import com.hihonor.cloudservice.framework.network.restclient.hnhttp.ClientConfiguration;
import com.hihonor.cloudservice.framework.network.restclient.hnhttp.HttpClient;
import com.hihonor.cloudservice.framework.network.restclient.hnhttp.Request;
import com.hihonor.cloudservice.framework.network.restclient.hnhttp.RequestExtraInfo;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.net.Proxy.Type;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class RestClient {
    private final HttpClient httpClient;

    private final ToStringConverterFactory converterFactory;

    private RestClient(Builder builder) {
        this.httpClient = builder.httpClient == null ? new HttpClient.Builder().build() : builder.httpClient;
        this.converterFactory = builder.converterFactory == null
                ? new ToStringConverterFactory() : builder.converterFactory;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] {service},
            (proxy, method, args) -> {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                return newSubmit(method, args == null ? new Object[0] : args);
            });
    }

    private Submit<String> newSubmit(Method method, Object[] args) {
        String httpMethod;
        if (method.getAnnotation(GET.class) != null) {
            httpMethod = "GET";
        } else if (method.getAnnotation(POST.class) != null) {
            httpMethod = "POST";
        } else {
            throw new IllegalArgumentException("no HTTP method on " + method.getName());
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        ClientConfiguration configuration = null;
        Object bodyValue = null;
        boolean hasBody = false;
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < args.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof Url) {
                    builder.url((String) args[i]);
                } else if (annotation instanceof HeaderMap && args[i] != null) {
                    for (Map.Entry<?, ?> entry : ((Map<?, ?>) args[i]).entrySet()) {
                        if (entry.getKey() != null && entry.getValue() != null) {
                            builder.header(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                        }
                    }
                } else if (annotation instanceof Body) {
                    bodyValue = args[i];
                    hasBody = true;
                } else if (annotation instanceof ClientConfig) {
                    configuration = (ClientConfiguration) args[i];
                }
            }
        }
        RequestBody body = null;
        if (hasBody || "POST".equals(httpMethod)) {
            // The body takes the Content-Type that the caller's headers name, so OkHttp does not replace it.
            body = toBody(bodyValue, builder.build().header("Content-Type"));
        }
        builder.method(httpMethod, body);
        return new OkSubmit(builder.build(), configuration);
    }

    private static RequestBody toBody(Object value, String contentType) {
        MediaType mediaType = contentType == null ? null : MediaType.parse(contentType);
        if (value == null) {
            return RequestBody.create(new byte[0], mediaType);
        }
        if (value instanceof byte[]) {
            return RequestBody.create((byte[]) value, mediaType);
        }
        byte[] bytes = String.valueOf(value).getBytes(StandardCharsets.UTF_8);
        return RequestBody.create(bytes, mediaType == null ? MediaType.parse("text/plain; charset=UTF-8") : mediaType);
    }

    private final class OkSubmit implements Submit<String> {
        private final okhttp3.Request okRequest;

        private final ClientConfiguration configuration;

        private final RequestFinishedInfo finishedInfo = new RequestFinishedInfo();

        private boolean executed;

        OkSubmit(okhttp3.Request okRequest, ClientConfiguration configuration) {
            this.okRequest = okRequest;
            this.configuration = configuration;
            finishedInfo.setHost(okRequest.url().host());
        }

        @Override
        public Response<String> execute() throws IOException {
            synchronized (this) {
                if (executed) {
                    throw new IllegalStateException("Already executed.");
                }
                executed = true;
            }
            OkHttpClient.Builder clientBuilder = httpClient.getOkHttpClient().newBuilder()
                    .eventListener(new EventListener() {
                        @Override
                        public void connectionAcquired(Call call, Connection connection) {
                            InetSocketAddress address = connection.route().socketAddress();
                            if (connection.route().proxy().type() == Type.DIRECT && address.getAddress() != null) {
                                finishedInfo.getMetrics().setSuccessIp(address.getAddress().getHostAddress());
                            }
                        }
                    });
            if (configuration != null) {
                clientBuilder.connectTimeout(configuration.getConnectTimeout(), TimeUnit.MILLISECONDS)
                        .readTimeout(configuration.getReadTimeout(), TimeUnit.MILLISECONDS);
            }
            try (okhttp3.Response response = clientBuilder.build().newCall(okRequest).execute()) {
                Headers headers = new Headers(response.headers());
                ResponseBody body = response.body();
                if (response.isSuccessful()) {
                    return new Response<>(response.code(), headers,
                            body == null ? null : converterFactory.convert(body), null);
                }
                return new Response<>(response.code(), headers, null, body == null ? null : body.bytes());
            }
        }

        @Override
        public Request request() {
            return new Request(new RequestExtraInfo(finishedInfo));
        }
    }

    public static final class Builder {
        private HttpClient httpClient;

        private ToStringConverterFactory converterFactory;

        public Builder httpClient(HttpClient httpClient) {
            this.httpClient = httpClient;
            return this;
        }

        public Builder addConverterFactory(ToStringConverterFactory factory) {
            this.converterFactory = factory;
            return this;
        }

        public RestClient build() {
            return new RestClient(this);
        }
    }
}
