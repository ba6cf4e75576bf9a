/*
 * Parcelable self-service entry for the FAQ page of one named sharing business. It extends
 * SelfServiceData with a business name. The name is written to the parcel after the base fields
 * and read back in the same order. It also selects the URL template from site configuration.
 */
package com.hihonor.id.family.ui.entity.faq;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.LanguageUtil;
import com.hihonor.hnid.core.datatype.selfservice.SelfServiceData;

/**
 * ShareBiz FAQ Data
 */
public class ShareBizFAQData extends SelfServiceData {
    /**
     * creator for ShareBizFAQData
     */
    public static final Parcelable.Creator<ShareBizFAQData> CREATOR =
            new Parcelable.Creator<ShareBizFAQData>() {
                @Override
                public ShareBizFAQData createFromParcel(Parcel parcel) {
                    ShareBizFAQData shareBizFaq = new ShareBizFAQData();
                    SelfServiceData.readFromParcel(shareBizFaq, parcel);
                    // Read after the base fields because writeToParcel appends the name after
                    // super.writeToParcel; changing either order would shift every field after it.
                    String bizName = parcel.readString();
                    shareBizFaq.mBizName = bizName;
                    return shareBizFaq;
                }

                @Override
                public ShareBizFAQData[] newArray(int size) {
                    return new ShareBizFAQData[size];
                }
            };

    private String mBizName;

    public ShareBizFAQData() {
        // do nothing
    }

    public ShareBizFAQData(Context context, String applicationId, String bizName) {
        super(context, applicationId);
        mBizName = bizName;
    }

    public final String getFaqUrl() {
        // Without a business name no template can be looked up, so a null or empty name yields an
        // empty URL and String.format is never called.
        if (TextUtils.isEmpty(mBizName)) {
            return "";
        }
        return String.format(SiteCountryDataManager.getInstance().getShareBizFAQUrl(mBizName),
                LanguageUtil.getLanguage());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String buildRequestUrl(String workKey, String extraStr, String extraStr1) {
        // Ignores the request arguments and delegates to getFaqUrl, so an entry without a name
        // produces an empty URL.
        return getFaqUrl();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(mBizName);
    }
}
