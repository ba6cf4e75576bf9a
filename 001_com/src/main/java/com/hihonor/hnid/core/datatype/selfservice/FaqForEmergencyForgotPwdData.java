/*
 * Builds the URL of the emergency forgotten-password help page by picking a localisation code from
 * the device language and formatting it into a URL string resource. Parcelling is delegated to
 * SelfServiceData, and isLoginSplitSupported is fixed to true.
 */
package com.hihonor.hnid.core.datatype.selfservice;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.BaseUtil;

/**
 * FAQ data for the emergency forgot password page
 */

public class FaqForEmergencyForgotPwdData extends SelfServiceData {

    /**
     * Creator of FaqForEmergencyForgotPwdData
     */
    public static final Parcelable.Creator<FaqForEmergencyForgotPwdData> CREATOR =
            new Parcelable.Creator<FaqForEmergencyForgotPwdData>() {
                @Override
                public FaqForEmergencyForgotPwdData createFromParcel(Parcel in) {
                    FaqForEmergencyForgotPwdData data = new FaqForEmergencyForgotPwdData();
                    // Restores fields in the parent's parcel order.
                    SelfServiceData.readFromParcel(data, in);
                    return data;
                }

                @Override
                public FaqForEmergencyForgotPwdData[] newArray(int size) {
                    return new FaqForEmergencyForgotPwdData[size];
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
        // The parent's write covers all state, since there are no fields here.
        super.writeToParcel(dest, flags);
    }

    @Override
    public boolean isLoginSplitSupported() {
        // Returns true unconditionally, overriding the parent's answer for this page.
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public FaqForEmergencyForgotPwdData() {
        super();
    }

    /**
     * Build faq url
     * @param context        context
     * @param userAccount user account
     */
    public FaqForEmergencyForgotPwdData(Context context, String userAccount) {
        super(context, userAccount);
        String language = BaseUtil.getLanguage(context);
        // Default used for a null language and for any language not matched below.
        String localizationStr = "en-us";
        if (language != null) {
            // Chinese, Tibetan and Uyghur all map to "zh-cn", compared case-insensitively; for
            // example, "ZH" gives "zh-cn".
            if ("zh".equalsIgnoreCase(language) || "bo".equalsIgnoreCase(language) || "ug".equalsIgnoreCase(language)) {
                localizationStr = "zh-cn";
            } else if ("ru".equalsIgnoreCase(language)) {
                // "ru" is the only other language with its own page; for example, "RU" gives
                // "ru-ru".
                localizationStr = "ru-ru";
            }
        }

        // The resource string needs one format placeholder to receive the chosen code.
        setRequestUrl(String.format(context.getString(R.string.hnid_url_forgot_pwd_emergency_faq), localizationStr));
    }
}
