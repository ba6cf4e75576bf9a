/*
 * Fetches marketing activity configuration from the site's server address plus a configured path,
 * and limits how often it fetches using a stored last-check time. executeUseCase builds the URL,
 * then either fetches or reports success without a request. parseAndStoreActivity stores the JSON
 * and reports its own errors, and the mParseFailed flag tells the caller whether to report success
 * as well.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.MarketingActivityManager;
import com.ixdario.fido.asmapi.TimeUtil;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.FileUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.util.ThirdUtil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 获取活动信息.
 */
public class GetMarketingActivityInfoCase extends UseCase<GetMarketingActivityInfoCase.RequestValues> {
    public static final String TAG = "GetMarketingActivityInfoCase";
    public String mRequestUrl;

    public Context mApplicationContext;

    /**
     * Set on any exception in parseAndStoreActivity so that executeUseCase skips onSuccess after
     * onError has already fired.
     */
    private boolean mParseFailed;

    @Override
    public void executeUseCase(RequestValues values) {
        if (values == null) {
            return;
        }
        SiteCountryDataManager manager = SiteCountryDataManager.getInstance();
        String marketingActivityUrl = getActivityUrl() + manager.getMarketingActivityCfg();
        mRequestUrl = marketingActivityUrl;
        LogX.e(TAG, "-------url--------------" + mRequestUrl, false);
        Context context = ApplicationContext.getInstance().getContext();
        // Must be set before parseAndStoreActivity runs, because saveActivityCfg reads its files
        // directory.
        mApplicationContext = context;
        // An empty config path means no activity endpoint is configured, so the case fails with an
        // empty bundle before any request is made.
        if (TextUtils.isEmpty(marketingActivityUrl) || TextUtils.isEmpty(manager.getMarketingActivityCfg())) {
            LogX.w(TAG, "mRequestUrl is null ", true);
            getUseCaseCallback().onError(new Bundle());

            return;
        }
        long lastCheckTime = MarketingActivityManager.getInstance().getLastCheckTime();
        // Zero means no check time has been stored yet, so the first run always fetches.
        if (lastCheckTime == 0) {
            parseAndStoreActivity(mRequestUrl);
            if (!mParseFailed) {
                getUseCaseCallback().onSuccess(new Bundle());
            }
        } else {
            int configTime = SiteCountryDataManager.getInstance().getGlobalActivityCheckInterval("CN");
            // The interval is read for "CN", and while it has not passed no request is made.
            if (!TimeUtil.isIntervalPassed(lastCheckTime, TimeUtil.currentTimeMillis(), configTime)) {
                getUseCaseCallback().onSuccess(new Bundle());
                return;
            } else {
                parseAndStoreActivity(mRequestUrl);
                if (!mParseFailed) {
                    getUseCaseCallback().onSuccess(new Bundle());
                }
            }
        }
    }

    public final void parseAndStoreActivity(String url) {
        // Reset first so that a failure from an earlier run does not block this run's success.
        mParseFailed = false;
        try {
            JSONObject resultJsonObject = ThirdUtil.getJSON(url);
            // A failed file write is only logged, so the manager still gets the new data but the
            // check time stays unchanged.
            saveActivityCfg(resultJsonObject);
            MarketingActivityManager.getInstance().setActivityInfo(resultJsonObject);
        } catch (JSONException e) {
            LogX.i(TAG, "------json data error--------------" + e.getMessage(), true);
            mParseFailed = true;
            getUseCaseCallback().onError(new Bundle());
        } catch (Exception e) {
            LogX.i(TAG, "castMarketingActivityJson Exception :" + e.getMessage(), true);
            mParseFailed = true;
            getUseCaseCallback().onError(new Bundle());
        }
    }

    /**
     * The base address is chosen by the global site id of mContext, and executeUseCase appends the
     * config path to it.
     */
    public final String getActivityUrl() {
        return SiteCountryDataManager.getInstance()
                .getASServerUrlBySiteID(BaseUtil.getGlobalSiteId(mContext));
    }

    public static final class RequestValues extends UseCase.RequestValues {
        public String requestData;

        public RequestValues() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The value is written as a Serializable, so the Parcel constructor below must read it
            // with readSerializable and a cast.
            dest.writeSerializable(requestData);
        }

        public RequestValues(Parcel in) {
            requestData = (String) in.readSerializable();
        }

        public static final Parcelable.Creator<GetMarketingActivityInfoCase.RequestValues> CREATOR = new Parcelable.Creator<GetMarketingActivityInfoCase.RequestValues>() {
            @Override
            public RequestValues createFromParcel(Parcel in) {
                return new GetMarketingActivityInfoCase.RequestValues(in);
            }

            @Override
            public RequestValues[] newArray(int size) {
                return new GetMarketingActivityInfoCase.RequestValues[size];
            }
        };
    }

    public final void saveLastCheckTime() {
        long nowTime = TimeUtil.currentTimeMillis();
        MarketingActivityManager.getInstance().setLastCheckTime(nowTime);
    }

    /**
     * Writes the JSON as UTF-8 to marketing_activity_cfg.json and records the check time only when
     * the write succeeds, so a failed write lets the next run fetch again.
     */
    public void saveActivityCfg(JSONObject jsonObject) {
        boolean isSuccess = false;
        try {
            String filePath = mApplicationContext.getFilesDir().getCanonicalPath() + "/";
            isSuccess =
                    FileUtil.writeFile(filePath, "marketing_activity_cfg.json", BaseUtil.getUTF8Bytes(jsonObject.toString()));
        } catch (IOException e) {
            LogX.e(TAG, "saveJsonToLocale IOException ", true);
        }
        if (isSuccess) {
            saveLastCheckTime();
        }
    }
}
