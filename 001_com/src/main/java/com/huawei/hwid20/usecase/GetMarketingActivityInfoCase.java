/*
 * Fetches the marketing-activity config JSON from the URL that SiteCountryDataManager supplies,
 * writes it to the app's files directory, hands it to MarketingActivityConfigManager, and then
 * reports the outcome through the use-case callback. executeUseCase decides whether to fetch. It
 * fetches when no check time has been saved, or when the "CN" check interval has passed since the
 * saved time; otherwise it reports success straight away. fetchConfig reports failure through the
 * fetchFailed field, which executeUseCase reads right after the call. The check time is saved only
 * after the file write succeeds, so a failed write leads to another fetch on the next run.
 */
package com.huawei.hwid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.FileUtil;
import com.huawei.hwid.common.util.log.LogX;

import app.core.data.marketing.MarketingActivityConfigManager;
import app.core.logic.usecase.MarketingActivityInfoValuesCreator;
import app.core.logic.util.RemoteJsonUtil;
import app.core.logic.util.TimeUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMarketingActivityInfoCase extends UseCase<GetMarketingActivityInfoCase.RequestValues> {
    public static final String TAG = "GetMarketingActivityInfoCase";

    public Context context;

    public String requestUrl;

    /**
     * Reset to false at the start of each fetchConfig and set to true on any exception there.
     * executeUseCase reads it right after fetchConfig returns, so onSuccess does not follow an
     * onError already sent.
     */
    private boolean fetchFailed;

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new MarketingActivityInfoValuesCreator();

        public String value;

        public RequestValues() {
        }

        public RequestValues(Parcel parcel) {
            this.value = parcel.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.value);
        }
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // With null requestValues nothing runs and no callback fires. The value field is never
        // read here.
        if (requestValues != null) {
            this.requestUrl = SiteCountryDataManager.getInstance().getMarketingActivityCfg();
            Log.i(TAG, " ------url--------------" + this.requestUrl);
            this.context = ApplicationContext.getInstance().getContext();
            // A null or empty URL ends the run with onError and an empty Bundle, and no fetch is
            // attempted.
            if (TextUtils.isEmpty(this.requestUrl)) {
                LogX.w(TAG, "mRequestUrl is null ", true);
                getUseCaseCallback().onError(new Bundle());
                return;
            }
            // A stored time of 0 is treated as never checked, so the config is fetched without
            // consulting the interval.
            long lastCheckTime = MarketingActivityConfigManager.getInstance().getCheckTime();
            if (lastCheckTime == 0) {
                fetchConfig(this.requestUrl);
                // fetchConfig reports its own failures through onError, and onSuccess follows only
                // when it did not fail.
                if (!this.fetchFailed) {
                    getUseCaseCallback().onSuccess(new Bundle());
                }
                return;
            }
            // Refresh the config only once the check interval has elapsed
            if (TimeUtil.isIntervalElapsed(lastCheckTime, TimeUtil.currentTime(), SiteCountryDataManager.getInstance().getGlobalActivityCheckInterval("CN"))) {
                fetchConfig(this.requestUrl);
                if (!this.fetchFailed) {
                    getUseCaseCallback().onSuccess(new Bundle());
                }
                return;
            }
            // The interval has not elapsed, so the stored config is taken as current and success
            // is reported without a network call.
            getUseCaseCallback().onSuccess(new Bundle());
        }
    }

    /**
     * The order matters: the file is written first, which also records the check time, and then
     * the manager receives the config. Any exception from the fetch, the write or the save
     * produces exactly one onError.
     */
    public final void fetchConfig(String str) {
        this.fetchFailed = false;
        try {
            JSONObject config = RemoteJsonUtil.fetchJson(str);
            saveConfigFile(config);
            MarketingActivityConfigManager.getInstance().saveConfig(config);
        } catch (JSONException e) {
            e.printStackTrace();
            Log.i(TAG, " ------json data error--------------" + e.getMessage());
            this.fetchFailed = true;
            getUseCaseCallback().onError(new Bundle());
        } catch (Exception e2) {
            e2.printStackTrace();
            this.fetchFailed = true;
            getUseCaseCallback().onError(new Bundle());
        }
    }

    public final void saveCheckTime() {
        MarketingActivityConfigManager.getInstance().setCheckTime(TimeUtil.currentTime());
    }

    /**
     * Builds the files directory path with a trailing slash and writes the JSON text as UTF-8
     * bytes to marketing_activity_cfg.json. context must already be set, as executeUseCase does
     * before fetching.
     */
    public void saveConfigFile(JSONObject jSONObject) {
        StringBuilder sb = new StringBuilder();
        sb.append(this.context.getFilesDir().getAbsolutePath());
        sb.append("/");
        if (FileUtil.writeFile(sb.toString(), "marketing_activity_cfg.json", BaseUtil.getUTF8Bytes(jSONObject.toString()))) {
            saveCheckTime();
        }
    }
}
