/*
 * Builds the URL of the real-name verification help page by formatting the current language from
 * LanguageUtil into a URL string resource. Parcelling is delegated to SelfServiceData, and
 * isLoginSplitSupported always returns true.
 */
package com.hihonor.hnid.core.datatype.selfservice;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.LanguageUtil;

/**
 * FAQ data for the real name verification page
 */

public class FaqForRealNameVerifyData extends SelfServiceData {

    /**
     * Creator of FaqForRealNameVerifyData
     */
    public static final Parcelable.Creator<FaqForRealNameVerifyData> CREATOR =
            new Parcelable.Creator<FaqForRealNameVerifyData>() {
                @Override
                public FaqForRealNameVerifyData createFromParcel(Parcel in) {
                    FaqForRealNameVerifyData data = new FaqForRealNameVerifyData();
                    // Restores fields in the parent's parcel order.
                    SelfServiceData.readFromParcel(data, in);
                    return data;
                }

                @Override
                public FaqForRealNameVerifyData[] newArray(int size) {
                    return new FaqForRealNameVerifyData[size];
                }
            };

    /**
     * write to parcel
     * 
     * @param dest
     *            dest
     * @param flags
     *            format id
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // No fields of its own, so the parent's write is the whole payload.
        super.writeToParcel(dest, flags);
    }

    @Override
    public boolean isLoginSplitSupported() {
        // Fixed to true, overriding the parent for this page.
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public FaqForRealNameVerifyData() {
        super();
    }

    /**
     * Build faq url
     * @param context        context
     * @param userAccount user account
     */
    public FaqForRealNameVerifyData(Context context, String userAccount) {
        super(context, userAccount);

        // The language is passed through without any mapping, so the resource's placeholder
        // receives exactly what LanguageUtil.getLanguage returns.
        setRequestUrl(String.format(context.getString(R.string.hnid_url_real_name_verify_faq)
                , LanguageUtil.getLanguage()));
    }
}
