/*
 * Sends a diagnostic GET to a ping address and adds its outcome to an analytics report.
 * addPingReport does nothing unless the ROM region check passed; otherwise it queues work on the
 * network thread pool. That work checks connectivity, runs pingRequest, and reports eventId, error
 * and appId with the ping result appended to msg. The URL comes from getHostURL, which joins the
 * scheme prefix, the configured ping address and a per-call path.
 */
package com.hihonor.hnid.common.model.http.opengw.ping;

import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.cloudservice.framework.network.restclient.Response;
import com.hihonor.cloudservice.framework.network.restclient.RestClient;
import com.hihonor.cloudservice.framework.network.restclient.ToStringConverterFactory;
import com.hihonor.cloudservice.framework.network.restclient.hnhttp.HttpClient;
import com.hihonor.cloudservice.hutils.RegionUtils;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.network.HnIDResetClientManager;
import com.hihonor.hnid.common.network.HnIDRestClientService;
import com.hihonor.hnid.common.threadpool.network.NetworkThreadPool;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.secure.android.common.util.SafeBase64;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.concurrent.Executor;

public final class PingTask {

    private static final String BAIDU_URL = "https://";

    private static final PingTask INSTANCE = new PingTask();

    /**
     * Evaluated once when the class loads, so a later change in the region result is not seen.
     */
    private static final boolean IS_CHINA_ROM = RegionUtils.isChinaROM();

    private static final String TAG = "PingTask";

    private final Executor mExecutor = NetworkThreadPool.getInstance();

    private PingTask() {
    }

    public static PingTask getInstance() {
        return INSTANCE;
    }

    /**
     * Only the exception's simple class name is used, not its message, and null gives an empty
     * string.
     */
    private String getMessage(Exception exc) {
        return exc != null ? exc.getClass().getSimpleName() : "";
    }

    /**
     * Never throws: it returns "ping rspCode " with the status code, or "ping IOException " or
     * "ping Exception " with the exception class name. The client manager is initialised first,
     * then a fresh client with 5000 ms connect and read timeouts is built on each call, and the
     * query map stays empty.
     */
    private String pingRequest() {
        String result;
        try {
            HnIDResetClientManager.getInstance().init();
            RestClient restClient = new RestClient.Builder().httpClient(new HttpClient.Builder().connectTimeout(5000).readTimeout(5000).build()).addConverterFactory(new ToStringConverterFactory()).build();
            HnIDRestClientService hnIDRestClientService = restClient.create(HnIDRestClientService.class);
            HashMap<String, String> queryParams = new HashMap<>();
            Response response = hnIDRestClientService.get(getHostURL(), queryParams).execute();
            LogX.i(TAG, "aCall.execute getCode " + response.getCode(), true);
            result = "ping rspCode " + response.getCode();
        } catch (IOException e) {
            result = "ping IOException " + getMessage(e);
        } catch (Exception e) {
            result = "ping Exception " + getMessage(e);
        }
        return result;
    }

    /**
     * Builds "/" followed by the current time in milliseconds, Base64-encoded through SafeBase64
     * with flag 2, so each call gives a different path. If the UTF-8 step throws, the plain
     * millisecond digits are used.
     */
    private String toQueryString() {
        StringBuilder sb = new StringBuilder();
        sb.append('/');
        String timestamp = String.valueOf(System.currentTimeMillis());
        try {
            timestamp = SafeBase64.encodeToString(timestamp.getBytes("UTF-8"), 2);
        } catch (UnsupportedEncodingException e) {
        }
        sb.append(timestamp);
        return sb.toString();
    }

    /**
     * The four arguments are captured and passed straight to the report; only the ping text is
     * added, appended to msg.
     */
    public void addPingReport(final int eventId, final int error, final String msg, final String appId) {
        if (!IS_CHINA_ROM) {
            return;
        }
        this.mExecutor.execute(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                String pingInfo;
                // Without a network connection no request is made, and the report carries a fixed
                // message instead.
                if (BaseUtil.networkIsAvaiable(CoreApplication.getCoreBaseContext())) {
                    pingInfo = PingTask.this.pingRequest();
                } else {
                    pingInfo = "NetWork is not available";
                }
                LogX.i(PingTask.TAG, "pingInfo: " + pingInfo, true);
                HiAnalyticsUtil.getInstance().report(eventId, error, msg + " pingInfo: " + pingInfo, appId);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    public String getHostURL() {
        return BAIDU_URL + SiteCountryDataManager.getInstance().getPingUrl() + toQueryString();
    }
}
