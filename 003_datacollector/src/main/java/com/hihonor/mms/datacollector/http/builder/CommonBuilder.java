/*
 * Sends one HTTP request with OkHttp, built from a CommonRequest that a subclass fills. buildSync
 * takes the URL and method from the subclass, lets beforeBuild adjust the request, converts it to
 * an OkHttp Request and blocks for the answer. buildAsync runs buildSync on a new thread, parses
 * the body into the callback's type argument and hands the outcome to CallBackWrap. The
 * CommonRequest belongs to the builder instance, so headers added before a build stay in it for
 * every later build.
 */
package com.hihonor.mms.datacollector.http.builder;

import com.hihonor.mms.datacollector.CollectData;
import com.hihonor.mms.datacollector.HostLogUtil;
import com.hihonor.mms.datacollector.http.bean.CommonRequest;
import com.hihonor.mms.datacollector.http.bean.CommonResponse;
import com.hihonor.mms.datacollector.http.core.CallBackWrap;
import com.hihonor.mms.datacollector.http.core.HttpCallBack;
import com.hihonor.mms.datacollector.utils.JsonUtil;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 通用请求构建：子类给出地址、方法和请求前的处理，本类发出请求并解析应答
 */
public abstract class CommonBuilder {
    private static final String TAG = "CommonBuilder";

    /**
     * One client shared by every builder, so all requests use its single connection pool and
     * dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final CommonRequest request = new CommonRequest();

    public void addHeader(Map<String, String> headers) {
        request.addHeader(headers);
    }

    public abstract void beforeBuild(CommonRequest request);

    public abstract String getUrl();

    public abstract String getMethod();

    /**
     * 同步请求；网络异常或地址错误记在应答的exception中
     *
     * @return 应答
     */
    public CommonResponse buildSync() {
        request.setUrl(getUrl());
        request.setRequestMethod(getMethod());
        // beforeBuild runs after the URL and method are set, so a subclass can see them and still
        // replace them; it runs again on each build of the same builder.
        beforeBuild(request);
        CommonResponse response = new CommonResponse();
        // toHttpRequest runs inside the resource expression. So an IllegalArgumentException from
        // HttpUrl.get on a malformed URL, or OkHttp refusing a method that lacks a body, is caught
        // below like a network IOException. The body is read to text before try-with-resources
        // closes the response.
        try (Response httpResponse = CLIENT.newCall(toHttpRequest()).execute()) {
            response.setCode(httpResponse.code());
            response.setMsg(httpResponse.message());
            response.setResponse(httpResponse.body() == null ? null : httpResponse.body().string());
        } catch (IOException | IllegalArgumentException e) {
            HostLogUtil.logError(CollectData.moduleTag, TAG, "buildSync exception " + e.getMessage(), true);
            response.setException(e);
        }
        return response;
    }

    /**
     * 异步请求；应答码200且应答体能按回调的类型解析时回调onSuccess，否则onFailure，都在主线程
     *
     * @param callBack 回调
     */
    public <T> void buildAsync(HttpCallBack<T> callBack) {
        CallBackWrap<T> callBackWrap = new CallBackWrap<>(callBack);
        Type type = resultType(callBack);
        new Thread(() -> {
            CommonResponse response = buildSync();
            // Only status 200 counts: a 201 or 204 goes to onFailure even with a parsable body,
            // and so does a 200 whose body parses to null.
            T result = response.getCode() == 200 ? response.getResp(type) : null;
            if (result == null) {
                callBackWrap.onFailure(response);
            } else {
                callBackWrap.onSuccess(result);
            }
        }, TAG).start();
    }

    /**
     * Takes T from a generic interface that the callback's own class declares, such as an
     * anonymous new HttpCallBack<Foo>() {}. A lambda, or a class that inherits the interface from
     * a superclass, has no such parameterized interface here, so the body is parsed as Object.
     */
    private static Type resultType(HttpCallBack<?> callBack) {
        for (Type type : callBack.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == HttpCallBack.class) {
                return ((ParameterizedType) type).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }

    private Request toHttpRequest() {
        HttpUrl.Builder url = HttpUrl.get(request.getUrl()).newBuilder();
        if (request.getHttpParams() != null) {
            for (Map.Entry<String, String> param : request.getHttpParams().entrySet()) {
                url.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        Request.Builder builder = new Request.Builder().url(url.build());
        if (request.getHttpHeader() != null) {
            for (Map.Entry<String, String> header : request.getHttpHeader().entrySet()) {
                // OkHttp rejects a null header value, so null is sent as an empty value.
                builder.header(header.getKey(), header.getValue() == null ? "" : header.getValue());
            }
        }
        RequestBody body = null;
        // A JSON body object takes precedence; form parameters are used only when no body object
        // is set.
        if (request.getBodyObj() != null) {
            body = RequestBody.create(JsonUtil.jsonString(request.getBodyObj()), JSON);
        } else if (request.getFromParams() != null) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : request.getFromParams().entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            body = form.build();
        }
        // GET and HEAD carry no body.
        boolean noBody = "GET".equals(request.getRequestMethod()) || "HEAD".equals(request.getRequestMethod());
        return builder.method(request.getRequestMethod(), noBody ? null : body).build();
    }
}
