/*
 * Builds a debug row of three buttons, each of which fires one asynchronous OkHttp POST at a fixed
 * collector endpoint so that slow or failing requests can be produced on demand.
 * TestView.addTestView creates the layout and wires each button's click to one TYTestNet request
 * method, wrapping the click in NBS action enter and exit calls. Each request method gets a
 * freshly built, instrumented client from getHttpClient, sends its body and only logs the outcome.
 * The calls share nothing except the constant URLs and the JSON media type.
 */
package com.hihonor.iap.core.initializes;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.iap.core.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Holder with no state of its own; both nested classes are used only through static methods.
 */
@Keep
public class IapTingYuDevTest {

    /**
     * 网络测试
     */
    @Keep
    @NBSInstrumented
    public static class TYTestNet {
        private static final String TAG = "TestNet";
        /**
         * Both endpoints are only ever POSTed to; ERROR_API serves two methods that differ only in
         * the body they send.
         */
        private static final String SLOW_API =
                "http://uem-uat.example/dapm-collector/api/slowApi";
        private static final String ERROR_API =
                "http://uem-uat.example/dapm-collector/api/errorApi";
        /**
         * Used by testErrorApi and testSlowApi for their JSON bodies; testErrorApiByReq sends a
         * form body instead.
         */
        private static final MediaType MEDIA_TYPE_JSON =
                MediaType.parse("application/json; charset=utf-8");

        /**
         * Private so the class is used only through its static methods.
         */
        private TYTestNet() {
        }

        /**
         * All four timeouts are 15 seconds, and callTimeout bounds the whole call. A slow endpoint
         * that takes 20 seconds therefore ends in onFailure after about 15 seconds, not in
         * onResponse. A new client is built on every call, so requests share no connection pool.
         */
        public static OkHttpClient getHttpClient() {
            OkHttpClient.Builder client = new OkHttpClient.Builder()
                    .readTimeout(15, TimeUnit.SECONDS)
                    .writeTimeout(15, TimeUnit.SECONDS)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .callTimeout(15, TimeUnit.SECONDS);
             // The builder is handed to NBSOkHttp3Instrumentation.builderInit, which builds the
             // client itself. Its result is what callers receive; the plain build below is the
             // other path.
             if((client instanceof OkHttpClient.Builder)){
                 return NBSOkHttp3Instrumentation.builderInit(client);
             }
            return client.build();
        }

        /**
         * Posts the JSON body "{}" to ERROR_API and returns at once. enqueue runs the call on
         * OkHttp's dispatcher thread, and the callbacks arrive on that background thread, which is
         * why they only log and never touch views.
         */
        public static void testErrorApi() {
            IapLogUtils.printlnInfo(TAG, "testErrorApi-> start ");
            OkHttpClient httpClient = getHttpClient();
            RequestBody requestBody = RequestBody.create("{}", MEDIA_TYPE_JSON);

            Request request =
                    new Request.Builder()
                            .url(ERROR_API)
                            .post(requestBody)
                            .build();

            // Request.toString shows the method and URL but not the body, so the payload does not
            // appear in the log.
            IapLogUtils.printlnInfo(TAG, "testErrorApi request: " + request.toString());
            httpClient
                    .newCall(request)
                    .enqueue(
                            new Callback() {
                                // Reached on connection errors, cancellations and timeouts. An
                                // HTTP error status still counts as a response, not a failure.
                                @Override
                                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                                    IapLogUtils.printlnInfo(
                                            TAG, "testErrorApi-> fail: " + e.getMessage());
                                }

                                @Override
                                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {

                                    // string() reads the whole body into memory and closes it. Any
                                    // status code lands here, so a 500 reply is still logged as
                                    // "succeed".
                                    IapLogUtils.printlnInfo(
                                            TAG,
                                            "testErrorApi-> succeed, response: "
                                                    + response.body().string());
                                }
                            });
        }

        /**
         * Same endpoint as testErrorApi, but the body is an empty form. The request therefore
         * carries a form content type and no payload, and its log lines use the "testErrorApi2"
         * label.
         */
        public static void testErrorApiByReq() {
            IapLogUtils.printlnInfo(TAG, "testErrorApi2-> start ");
            OkHttpClient httpClient = getHttpClient();
            RequestBody requestBody = new FormBody.Builder()
                    .build();
            Request request =
                    new Request.Builder()
                            .url(ERROR_API)
                            .post(requestBody)
                            .build();

            IapLogUtils.printlnInfo(TAG, "testErrorApi2 request: " + request.toString());
            httpClient
                    .newCall(request)
                    .enqueue(
                            new Callback() {
                                @Override
                                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                                    IapLogUtils.printlnInfo(
                                            TAG, "testErrorApi2-> fail: " + e.getMessage());
                                }

                                @Override
                                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {

                                    IapLogUtils.printlnInfo(
                                            TAG,
                                            "testErrorApi2-> succeed, response: "
                                                    + response.body().string());
                                }
                            });
        }

        /**
         * Same flow as testErrorApi against SLOW_API. Whether it logs success or failure depends
         * on the endpoint answering within the 15-second limits set in getHttpClient.
         */
        public static void testSlowApi() {
            IapLogUtils.printlnInfo(TAG, "testSlowApi-> start ");
            OkHttpClient httpClient = getHttpClient();
            RequestBody requestBody = RequestBody.create("{}", MEDIA_TYPE_JSON);

            Request request =
                    new Request.Builder()
                            .url(SLOW_API)
                            .post(requestBody)
                            .build();

            IapLogUtils.printlnInfo(TAG, "testSlowApi request: " + request.toString());
            httpClient
                    .newCall(request)
                    .enqueue(
                            new Callback() {
                                @Override
                                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                                    IapLogUtils.printlnInfo(
                                            TAG, "testSlowApi-> fail: " + e.getMessage());
                                }

                                @Override
                                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                                    IapLogUtils.printlnInfo(
                                            TAG,
                                            "testSlowApi-> succeed, response: "
                                                    + response.body().string());
                                }
                            });
        }
    }

    @Keep
    @NBSInstrumented
    public static class TestView {
        /**
         * Appends one vertical wrapper holding the button row to the given parent, using the
         * parent's context for every view. Each call adds another full row, because nothing checks
         * for an earlier one.
         */
        public static void addTestView(ViewGroup viewGroup) {
            LinearLayout mainLayout =
                    createLinearLayout(viewGroup.getContext(), LinearLayout.VERTICAL);
            mainLayout.addView(createTYTestApiGroup(viewGroup.getContext()));
            viewGroup.addView(mainLayout);
        }

        /**
         * topMargin is a raw pixel value, so 15 is 15 px whatever the screen density. The wrapper
         * sizes itself to its content in both directions.
         */
        private static LinearLayout createLinearLayout(Context context, int orientation) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(orientation);
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            layoutParams.topMargin = 15;
            layout.setLayoutParams(layoutParams);
            return layout;
        }

        /**
         * The row spans the parent's width, and its buttons wrap their text. From left to right
         * they are the response-error, slow and request-error buttons, in the order they are added
         * at the end.
         */
        private static LinearLayout createTYTestApiGroup(Context context) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = 15;
            layout.setLayoutParams(layoutParams);

            Button button1 = new Button(context);
            button1.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            button1.setText("Res错误");

            // The enter and exit calls bracket the click for instrumentation. The toast shows
            // right after the request is enqueued, before any reply, since the request runs
            // asynchronously.
            button1.setOnClickListener(view -> {
                NBSActionInstrumentation.onClickEventEnter(view);
                TYTestNet.testErrorApi();
                ToastUtils.showShort(context, "ResErrorApi");
                NBSActionInstrumentation.onClickEventExit();
            });

            Button button2 = new Button(context);
            button2.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            button2.setText("慢接口");

            // Same bracketing as the first button, starting the slow request. The toast confirms
            // only that the request was started.
            button2.setOnClickListener(view -> {
                NBSActionInstrumentation.onClickEventEnter(view);
                TYTestNet.testSlowApi();
                ToastUtils.showShort(context, "SlowApi");
                NBSActionInstrumentation.onClickEventExit();
            });

            Button button3 = new Button(context);
            button3.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
            button3.setText("Req错误");

            // Triggers the empty-form variant against the error endpoint. Its toast text is the
            // only visible sign of which button ran.
            button3.setOnClickListener(view -> {
                NBSActionInstrumentation.onClickEventEnter(view);
                TYTestNet.testErrorApiByReq();
                ToastUtils.showShort(context, "ReqErrorApi");
                NBSActionInstrumentation.onClickEventExit();
            });

            // The order of these additions fixes the left-to-right order of the buttons in the
            // horizontal row.
            layout.addView(button1);
            layout.addView(button2);
            layout.addView(button3);
            return layout;
        }
    }
}
