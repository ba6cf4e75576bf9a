/*
 * Parcelable self-service entry for the family sharing FAQ page. It adds no fields of its own, so
 * writing and reading the parcel go entirely through SelfServiceData, and the request URL comes
 * from site configuration rather than from the arguments passed in.
 */
package com.hihonor.id.family.ui.entity.faq;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.LanguageUtil;
import com.hihonor.hnid.core.datatype.selfservice.SelfServiceData;

/**
 * FamilyShare FAQ Data
 */
public class FamilyShareFAQData extends SelfServiceData {
    /**
     * creator for FamilyShareFAQData
     */
    public static final Parcelable.Creator<FamilyShareFAQData> CREATOR =
            new Parcelable.Creator<FamilyShareFAQData>() {
                @Override
                public FamilyShareFAQData createFromParcel(Parcel parcel) {
                    FamilyShareFAQData familyShareFAQData = new FamilyShareFAQData();
                    // Restores only the fields SelfServiceData writes; writeToParcel adds nothing
                    // after super, so both sides stay in step.
                    SelfServiceData.readFromParcel(familyShareFAQData, parcel);
                    return familyShareFAQData;
                }

                @Override
                public FamilyShareFAQData[] newArray(int size) {
                    return new FamilyShareFAQData[size];
                }
            };

    public FamilyShareFAQData() {
        // do nothing
    }

    public FamilyShareFAQData(Context context, String applicationId) {
        super(context, applicationId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String buildRequestUrl(String workKey, String extraStr, String extraStr1) {
        // All three arguments are ignored; the configured "family-share-faq-url" template is
        // filled by String.format with the current language.
        return String.format(SiteCountryDataManager.getInstance().getFamilyShareConfig("family-share-faq-url"),
                LanguageUtil.getLanguage());
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
    }
}
