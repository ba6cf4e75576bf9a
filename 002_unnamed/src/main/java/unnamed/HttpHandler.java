package unnamed;

import com.hihonor.kitassistant.service.http.bean.CommonRequest;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The plug-in's HTTP client: turns a CommonRequest into a NetRequest and keeps the calls in
 * flight by request.
 */
public final class HttpHandler {
    private static final HttpHandler INSTANCE = new HttpHandler();

    public final Client client = new Client();

    public final Map<CommonRequest, NetCall> callMap = new ConcurrentHashMap<>();

    private HttpHandler() {
    }

    public static HttpHandler getInstance() {
        return INSTANCE;
    }

    /**
     * The body is the request string of the CommonRequest, sent as JSON.
     */
    public NetRequest buildRequest(CommonRequest commonRequest) {
        Request.Builder builder = new Request.Builder().url(commonRequest.getUrl());
        for (Map.Entry<String, String> header : commonRequest.getHttpHeader().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        RequestBody body = "GET".equals(commonRequest.getRequestMethod()) ? null
            : RequestBody.create(commonRequest.getRequestString(), MediaType.get("application/json; charset=utf-8"));
        return new NetRequest(builder.method(commonRequest.getRequestMethod(), body).build());
    }

    /**
     * The connection client and the dispatcher of its queued calls.
     */
    public static final class Client {
        public final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();

        public final CallDispatcher dispatcher = new CallDispatcher();
    }
}
