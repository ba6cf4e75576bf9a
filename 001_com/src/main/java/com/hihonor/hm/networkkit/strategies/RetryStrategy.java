/*
 * Decides whether and how to repeat a failed HTTP call inside an OkHttp interceptor chain,
 * choosing a retry mode from the status code or exception type, waiting a mode-specific delay, and
 * reporting each retry. intercept drives the loop: each outcome goes through checkAndPrepareRetry,
 * which looks the failure up in codeModes or exceptionModes, stores the mode and Retry-After
 * value, and resets the remaining attempt count. computeDelay then turns that stored mode into a
 * sleep time. The mode, remaining attempts, Retry-After text and retry count live in instance
 * fields, so every request through one instance reads and writes the same values.
 */
package com.hihonor.hm.networkkit.strategies;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;

import com.ixdario.fido.asmapi.DeviceInfoCollector;
import com.ixdario.fido.asmapi.BaseParamsRequest;
import com.ixdario.fido.asmapi.DefaultInterceptor;
import com.ixdario.fido.asmapi.ErrorInfo;
import com.ixdario.fido.asmapi.HttpBodyUtil;
import com.ixdario.fido.asmapi.NetworkKitLog;
import com.ixdario.fido.asmapi.NetworkStrategy;
import com.ixdario.fido.asmapi.RetryConfig;
import com.google.auto.service.AutoService;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.BufferedSource;

@AutoService(value = NetworkStrategy.class)
public class RetryStrategy extends DefaultInterceptor {
    private static final String TAG = "RetryStrategy";

    /**
     * Retry count used for the IMM mode, so an immediate retry is tried once before intercept
     * falls back to EXP.
     */
    public final int baseAttempt = 1;

    /**
     * Exclusive upper bound of the random part added by randomDelay.
     */
    public final int randomJitterMs = 2000;

    public RetryMode mode = RetryMode.EXP;

    public long baseDelay = 100;

    public long delayIncrement = 50;

    public int maxAttempts = 3;

    /**
     * Retries allowed after the first call; intercept runs attempts 0 through this value, and
     * updateMaximumAttempts, switchToExponential and applyConfig rewrite it.
     */
    public int remainingAttempts = maxAttempts;

    /**
     * Attempt index at which the request is rewritten to plain http; -1 turns the rewrite off.
     */
    public int httpFallbackAttempt = -1;

    /**
     * Raw Retry-After header from the last retryable response, or null after a retryable
     * exception; read only by limitedDelay.
     */
    public String retryAfter;

    /**
     * Keyed by HTTP status and also by ErrorInfo codes; a missing key means no retry.
     */
    public HashMap<Integer, RetryMode> codeModes = new HashMap<>();

    /**
     * Looked up by the exception's exact class, so a subclass without its own entry gets no retry.
     */
    public HashMap<Class<? extends Throwable>, RetryMode> exceptionModes = new HashMap<>();

    public final String versionKey = "retry_strategy_version";

    public Context context;

    /**
     * Index of the latest retry, also read by the version report listener.
     */
    public int retryCount = 0;

    /**
     * No-arg constructor for service loading; context, default modes and config stay unset.
     */
    public RetryStrategy() {
    }

    /**
     * A null config falls back to a default RetryConfig; the default maps are filled before the
     * config is applied.
     */
    public RetryStrategy(Context context, RetryConfig config) {
        this.context = context;
        RetryConfig retryConfig = config == null ? new RetryConfig() : config;
        initDefaultModes();
        applyConfig(retryConfig);
        registerVersionReporter();
    }

    public final void registerVersionReporter() {
        DeviceInfoCollector.getInstance().addListener(() -> buildReport());
    }

    /**
     * Supplies the version key and the current retryCount whenever the collector asks for it.
     */
    private Map buildReport() {
        Map map = new HashMap();
        map.put(versionKey, "1.6.0");
        map.put("retry_times", retryCount);
        return map;
    }

    @Override
    public String getName() {
        return "retry";
    }

    public static Date parseRfc1123Date(String dateStr) {
        try {
            // Locale.US lets English day and month names parse on any device locale; any failure,
            // including a null input, yields null.
            SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
            return format.parse(dateStr);
        } catch (Exception e) {
            return null;
        }
    }

    public static Date parseIsoDate(String dateStr) {
        try {
            // The trailing Z is a literal, so the zone is set to UTC explicitly.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format.parse(dateStr);
        } catch (Exception e) {
            return null;
        }
    }

    public static long parseSecondsToMillis(String seconds) {
        // Throws NumberFormatException for non-numeric text, which limitedDelay catches; "120"
        // gives 120000.
        return Long.parseLong(seconds)*1000;
    }

    public static long millisUntil(Date futureDate) {
        long now = System.currentTimeMillis();
        return futureDate.getTime() - now;
    }

    public final void setModeAndRetryAfter(RetryMode newMode, String retryAfterValue) {
        mode = newMode;
        retryAfter = retryAfterValue;
    }

    /**
     * IMM allows one retry; every other mode allows maxAttempts.
     */
    public final void updateMaximumAttempts() {
        if (mode == RetryMode.IMM) {
            remainingAttempts = baseAttempt;
        } else {
            remainingAttempts = maxAttempts;
        }
        NetworkKitLog.info(TAG, "retryMode:" + mode + " maximumAttempts:" + remainingAttempts);
    }

    /**
     * Bodies that are streamed, or whose first sniffLimit bytes are not plain text, never cause a
     * retry.
     */
    public final boolean shouldRetryBody(Response response) throws IOException {
        boolean shouldRetry = false;
        ResponseBody body = response.body();
        if (body != null && !HttpBodyUtil.isStreaming(response)) {
            BufferedSource source = body.source();
            source.request(HttpBodyUtil.sniffLimit);
            if (HttpBodyUtil.isPlainText(source.getBuffer())) {
                // peekBody copies the whole buffered body, so the original response stays readable
                // for the caller after this check.
                ResponseBody longBody = response.peekBody(Long.MAX_VALUE);
                Response newResponse = response.newBuilder().body(longBody).build();
                // The decision comes from the copy's status code through codeModes, so a
                // successful response is retried only when its code was added to that map.
                shouldRetry = checkAndPrepareRetry(newResponse, null);
                NetworkKitLog.info(TAG, "[interceptor] response body check done, shouldRetry: " + shouldRetry);
                newResponse.close();
            } else {
                NetworkKitLog.warn(TAG, "[interceptor] response body is NOT plaintext");
            }
        }
        return shouldRetry;
    }

    public RetryStrategy applyConfig(@NonNull RetryConfig config) {
        maxAttempts = config.getMaxRetries();
        remainingAttempts = maxAttempts;
        baseDelay = config.getInitialDelay();
        // The config's maximum delay is stored as the per-attempt step used by incrementalDelay.
        delayIncrement = config.getMaxDelay();
        return this;
    }

    public final boolean checkAndPrepareRetry(Response response, Throwable throwable) {
        RetryMode retryMode = modeForFailure(response, throwable);
        // Both an unmapped failure and an IGNORE entry stop retrying; IGNORE is therefore never
        // stored in mode.
        if (retryMode == null || retryMode == RetryMode.IGNORE) {
            NetworkKitLog.info(TAG, "校验结果为无需重试");
            return false;
        } else {
            setModeAndRetryAfter(retryMode, response != null ? response.header("Retry-After") : null);
            updateMaximumAttempts();
            return true;
        }
    }

    public void sleepBeforeRetry(int attempt) {
        // No sleep after the last allowed attempt; with 3 remaining attempts, sleeps follow
        // attempts 0, 1 and 2 only.
        if (attempt < remainingAttempts) {
            long delayTime = computeDelay(attempt);
            NetworkKitLog.info(TAG, "重试预计延时: " + delayTime + "ms, 当前重试模式为" + mode);
            SystemClock.sleep(delayTime);
        }
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Interceptor.Chain chain, @NonNull Request request) throws IOException {
        boolean didSwitchToExponential = false;
        Response response = null;
        IOException exception = null;
        int code = 0;
        int attempt = 0;
        // The bound is reread on every pass, because checkAndPrepareRetry and switchToExponential
        // change remainingAttempts while the loop runs.
        while (attempt < remainingAttempts + 1) {
            try {
                if (attempt > 0) {
                    retryCount = attempt;
                    NetworkKitLog.info(TAG,"开始第" + attempt  + "次重试");
                }
                if (httpFallbackAttempt != -1 && attempt == httpFallbackAttempt) {
                    // Reassigns request, so this attempt and all later ones use the http URL.
                    request = downgradeToHttp(request);
                }
                // Closes the previous attempt's response before a new call; on the first pass it
                // is null and nothing happens.
                closeResponse(response);
                response = chain.proceed(request);
                code = response.code();
                if (response.isSuccessful()) {
                    NetworkKitLog.info(TAG,"成功响应 " + response.code());
                    // Responses without a body or with a content encoding are accepted without
                    // inspecting the body.
                    if (!HttpHeaders.hasBody(response) || HttpBodyUtil.hasContentEncoding(response.headers())
                            || !shouldRetryBody(response)) {
                        NetworkKitLog.info(TAG,"成功响应不进行重试");
                        break;
                    }
                } else {
                    NetworkKitLog.info(TAG,"错误响应 " + response.code());
                    if (!checkAndPrepareRetry(response, null)) {
                        NetworkKitLog.info(TAG,"错误响应不进行重试");
                        break;
                    }
                }
            } catch (Exception e) {
                closeResponse(response);
                response = null;
                // Keeps the last failure as an IOException so it can be thrown if every attempt
                // fails.
                exception = e instanceof IOException ? (IOException)e : new IOException(e.getMessage());
                NetworkKitLog.warn(TAG,"检测到异常：" + e.getClass());
                if (!checkAndPrepareRetry(null, e)) {
                    NetworkKitLog.warn(TAG,"该异常无需进行重试: " + e);
                    if (retryCount != 0) {
                        NetworkKitLog.info(TAG,"当前请求重试次数: " + retryCount);
                    }
                    // A non-retryable exception is rethrown as caught, not wrapped.
                    throw e;
                }
            }
            if (attempt != 0) {
                // code still holds the last received status, or 0 if no response has arrived yet.
                reportRetry(request.url().toString(), attempt, code);
            }
            sleepBeforeRetry(attempt);
            attempt++;
            // After one immediate retry, the mode changes to EXP and the count resets to
            // maxAttempts, once per intercept call.
            if (mode == RetryMode.IMM && attempt > 0 && !didSwitchToExponential) {
                NetworkKitLog.info(TAG,"立即重试失败, 使用指数退避");
                switchToExponential();
                didSwitchToExponential = true;
            }
        }
        if (retryCount != 0) {
            NetworkKitLog.info(TAG,"当前请求重试次数: " + retryCount);
        }
        // When attempts run out, the last response is returned even if it is an error; otherwise
        // the last exception is thrown.
        if (response != null) {
            return response;
        } else {
            if (exception != null) {
                throw exception;
            } else {
                throw new IOException("重试失败, 无法执行请求");
            }
        }
    }

    public RetryStrategy addRetryCode(int code, RetryMode retryMode) {
        // Replaces any default entry for the same code.
        codeModes.put(code, retryMode);
        return this;
    }

    public final void switchToExponential() {
        mode = RetryMode.EXP;
        remainingAttempts = maxAttempts;
    }

    /**
     * IGNORE has no case and reaches default, but checkAndPrepareRetry never stores it.
     */
    public final long computeDelay(int attempt) {
        switch (mode) {
            case EXP:
                return expDelay(attempt);
            case FIXED:
                return fixedDelay();
            case INC:
                return incrementalDelay(attempt);
            case RAND:
                return randomDelay();
            case IMM:
                return 0;
            case LIMITING:
                return limitedDelay();
            default:
                throw new IllegalArgumentException("Invalid retry mode: " + mode);
        }
    }

    public final long expDelay(int attempt) {
        // With baseDelay 100, attempts 0, 1 and 2 wait 100, 200 and 400 ms.
        return (long) Math.pow(2.0, attempt) * baseDelay;
    }

    public final long fixedDelay() {
        return baseDelay;
    }

    public final long incrementalDelay(int attempt) {
        // With baseDelay 100 and step 50, attempt 2 waits 200 ms.
        return baseDelay + (delayIncrement * attempt);
    }

    public final long limitedDelay() {
        try {
            // Tries an HTTP date, then an ISO UTC date, then a number of seconds; a date gives its
            // distance from now.
            Date date = parseRfc1123Date(retryAfter);
            if (date != null) {
                return millisUntil(date);
            }
            date = parseIsoDate(retryAfter);
            if (date != null) {
                return millisUntil(date);
            }
            return parseSecondsToMillis(retryAfter);
        } catch (NumberFormatException e) {
            NetworkKitLog.warn(TAG, "解析失败，无法确定是绝对时间还是相对时间: " + retryAfter + "，使用默认重试间隔");
            return baseDelay;
        }
    }

    public final long randomDelay() {
        Random random = new Random();
        // Gives a delay from baseDelay up to baseDelay + 1999 ms.
        int jitter = random.nextInt(randomJitterMs);
        return baseDelay + jitter;
    }

    public Request downgradeToHttp(@NonNull Request request) {
        if (request.isHttps()) {
            Log.d("RetryStrategy", "interceptRequest: "
                    + "重试策略调整为http");
            HttpUrl url = request.url().newBuilder().scheme("http")
                .build();
            // Keeps the headers, method and body; a request that is not https is returned
            // unchanged.
            request = new Request.Builder().url(url)
                .headers(request.headers())
                .method(request.method(), request.body()).build();
        }
        return request;
    }

    public final void closeResponse(Response response) {
        try {
            // Close failures are only logged, so cleanup never interrupts the retry loop.
            if (response != null && response.body() != null) {
                response.close();
                NetworkKitLog.info(TAG, "关闭Response流");
            }
        } catch (Exception e) {
            NetworkKitLog.warn(TAG, "关闭Response流失败");
        }
    }

    public final RetryMode modeForException(Throwable exception) {
        RetryMode retryMode;
        // ErrorInfo exceptions are matched by their code in codeModes, not by class.
        if (exception instanceof ErrorInfo) {
            int code = ((ErrorInfo) exception).getCode();
            NetworkKitLog.info(TAG, "异常封装错误码为" + code);
            retryMode = codeModes.get(code);
        } else {
            retryMode = exceptionModes.get(exception.getClass());
        }
        return retryMode;
    }

    public final RetryMode modeForFailure(Response response, Throwable exception) {
        NetworkKitLog.info(TAG, "开始错误码校验");
        // The response decides only when no exception is given.
        if (response != null && exception == null) {
            return codeModes.get(response.code());
        } else {
            return modeForException(exception);
        }
    }

    public final void initDefaultModes() {
        // Keys are exact classes, so ordering has no effect on matching.
        exceptionModes.put(IOException.class, RetryMode.EXP);
        exceptionModes.put(TimeoutException.class, RetryMode.EXP);
        exceptionModes.put(SocketTimeoutException.class, RetryMode.EXP);
        exceptionModes.put(SQLException.class, RetryMode.EXP);
        exceptionModes.put(NoRouteToHostException.class, RetryMode.FIXED);
        exceptionModes.put(NullPointerException.class, RetryMode.IGNORE);
        exceptionModes.put(SSLException.class, RetryMode.IGNORE);
        exceptionModes.put(ConnectException.class, RetryMode.IGNORE);
        exceptionModes.put(InterruptedIOException.class, RetryMode.IGNORE);
        exceptionModes.put(UnknownHostException.class, RetryMode.IGNORE);

        codeModes.put(500, RetryMode.EXP);
        codeModes.put(504, RetryMode.EXP);
        codeModes.put(408, RetryMode.EXP);
        codeModes.put(502, RetryMode.INC);
        // LIMITING codes take their delay from the Retry-After header.
        codeModes.put(429, RetryMode.LIMITING);
        codeModes.put(503, RetryMode.LIMITING);

        // These codes are matched against ErrorInfo codes through modeForException.
        codeModes.put(10001001, RetryMode.EXP);
        codeModes.put(10002004, RetryMode.EXP);
        codeModes.put(10002005, RetryMode.EXP);
        codeModes.put(10002006, RetryMode.EXP);
        codeModes.put(10004001, RetryMode.EXP);
        codeModes.put(10004002, RetryMode.EXP);
        codeModes.put(10004003, RetryMode.EXP);
        codeModes.put(10005001, RetryMode.EXP);
        codeModes.put(10000000, RetryMode.IGNORE);
        codeModes.put(10001003, RetryMode.IGNORE);
        codeModes.put(10001004, RetryMode.IGNORE);
        codeModes.put(10003001, RetryMode.IGNORE);
        codeModes.put(10003002, RetryMode.IGNORE);
        codeModes.put(10003003, RetryMode.IGNORE);
    }

    /**
     * Runs after each retry and before its sleep, passing the same attempt number to computeDelay;
     * any error is only logged so the request goes on.
     */
    public final void reportRetry(String url, int retryTimes, int statusCode) {
        try {
            Map<String, Object> deviceInfo = DeviceInfoCollector.getInstance().getDeviceInfo(context);
            deviceInfo.put("server_url", url);
            deviceInfo.put("retry_mode", mode.name());
            deviceInfo.put("retry_times", retryTimes);
            deviceInfo.put("retry_delay_time", computeDelay(retryTimes));
            deviceInfo.put("status_code", statusCode);
            BaseParamsRequest params = new BaseParamsRequest("885601010008", "", deviceInfo);
            DeviceInfoCollector.getInstance().registerHandler(params);
        } catch (Exception e) {
            NetworkKitLog.warn(TAG, e.toString());
        }
    }

    /**
     * Selects the delay formula in computeDelay: fixed, incremental, exponential, immediate,
     * random, none, or from Retry-After.
     */
    public enum RetryMode {
        FIXED,
        INC,
        EXP,
        IMM,
        RAND,
        IGNORE,
        LIMITING
    }
}
