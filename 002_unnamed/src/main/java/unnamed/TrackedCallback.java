package unnamed;

import com.hihonor.kitassistant.service.http.bean.CommonRequest;
import com.hihonor.kitassistant.service.http.bean.CommonResponse;
import com.hihonor.kitassistant.service.log.LogUtil;

import android.os.SystemClock;

import java.io.IOException;

/**
 * Ends a queued call: drops it from the calls in flight, logs its time and hands the response to
 * the callback wrapper. A transport failure becomes a response with code -10010.
 */
public final class TrackedCallback {
    private final HttpHandler handler;

    private final long startTime;

    private final CommonRequest request;

    private final CallbackWrap callbackWrap;

    public TrackedCallback(HttpHandler handler, long startTime, CommonRequest request, CallbackWrap callbackWrap) {
        this.handler = handler;
        this.startTime = startTime;
        this.request = request;
        this.callbackWrap = callbackWrap;
    }

    public void onResponse(RawResponse rawResponse) {
        handler.callMap.remove(request);
        CommonResponse response = KitAssistantUtils.parseResponse(rawResponse);
        LogUtil.info("KitAssistantService_7.0.3.300", "TrackedCallback--->code = " + response.getCode()
            + "; spend = " + (SystemClock.elapsedRealtime() - startTime));
        callbackWrap.onResponse(response);
    }

    public void onFailure(IOException e) {
        handler.callMap.remove(request);
        CommonResponse response = new CommonResponse();
        response.setCode(-10010);
        response.setException(e);
        response.setMsg(e.getMessage());
        callbackWrap.onResponse(response);
    }
}
