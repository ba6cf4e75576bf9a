/*
 * Starts an immediate download of the global country and site background image, then initialises
 * the site and country properties. Completion is not reported here. The download utility is given
 * handler, and any message it posts there makes CenterHandler call onSuccess with an empty bundle.
 */
package com.hihonor.hnid20.usecase.accountcenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;

import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.GlobalDownloadUtil;
import com.hihonor.hnid.common.util.log.LogX;

public class BackgroundInCenter
        extends UseCase<BackgroundInCenter.RequestValues> {
    /**
     * Carries no data, so writeToParcel writes nothing and the Parcel constructor reads nothing.
     */
    public static final class RequestValues extends UseCase.RequestValues {
        public RequestValues() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        public RequestValues(Parcel ignored) {
        }

        public static final Creator<RequestValues> CREATOR = new Creator<RequestValues>() {
            @Override
            public RequestValues createFromParcel(Parcel source) {
                return new RequestValues(source);
            }

            @Override
            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };
    }

    /**
     * Bound to the main looper, so the success callback always runs on the main thread.
     */
    public Handler handler = new CenterHandler(this, Looper.getMainLooper());

    /**
     * get background
     * @param requestValues requestValues
     */
    @Override
    public void executeUseCase(RequestValues requestValues) {
        LogX.i("BackgroundInCenter",
                "BackgroundInCenter#executeUseCase", true);
        GlobalDownloadUtil.downloadGlobalCountrySiteBackgroundImmediately(mContext, handler);
        SiteCountryDataManager.getInstance().initSiteCountryProp(mContext, true);
    }

}
