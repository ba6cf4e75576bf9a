/*
 * Starts two refreshes and reports nothing itself. It asks GlobalDownloadUtil to download the
 * global country/site background immediately, passing backgroundHandler, then initializes the
 * site-country properties in SiteCountryDataManager. executeUseCase calls no use-case callback
 * directly, and RequestValues carries no data.
 */
package com.huawei.hwid20.usecase.accountcenter;

import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.GlobalDownloadUtil;
import com.huawei.hwid.common.util.log.LogX;

import hwid.app.account.usecase.accountcenter.BackgroundInCenterHandler;
import hwid.app.account.usecase.accountcenter.BackgroundRequestValuesCreator;

public class BackgroundInCenter extends UseCase<BackgroundInCenter.RequestValues> {
    /**
     * The handler is built with a reference to this use case and is the only object passed to the
     * background download.
     */
    public Handler backgroundHandler = new BackgroundInCenterHandler(this);

    @Override
    public void executeUseCase(RequestValues requestValues) {

        LogX.i("BackgroundInCenter", "BackgroundInCenter#executeUseCase", true);
        GlobalDownloadUtil.downloadGlobalCountrySiteBackgroundImmediately(mContext, backgroundHandler);
        // The second argument is passed as true; this call runs right after the download is
        // started, not after it finishes.
        SiteCountryDataManager.getInstance().initSiteCountryProp(mContext, true);
    }

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new BackgroundRequestValuesCreator();

        public RequestValues() {

        }

        /**
         * Nothing is written, which matches the Parcel constructor that reads nothing; a new field
         * must be added to both.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }

        public RequestValues(Parcel in) {

        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
