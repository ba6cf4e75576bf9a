/*
 * Builds a self-service record whose base URL is a fixed help article picked by the device
 * language; the base buildParams returns baseUrl unchanged for this type, so no query pairs are
 * added.
 */
package com.huawei.hwid.core.datatype.selfservice;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.common.util.BaseUtil;

import base.common.hwid.data.selfservice.support.FaqForEmergencyForgotPwdDataCreator;

public class FaqForEmergencyForgotPwdData extends SelfServiceData implements Parcelable {
    public final static Creator<FaqForEmergencyForgotPwdData> CREATOR = new FaqForEmergencyForgotPwdDataCreator();

    public FaqForEmergencyForgotPwdData() {
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        super.writeToParcel(out, flags);
    }

    public FaqForEmergencyForgotPwdData(Context context, String loginChannel) {
        super(context, loginChannel);
        String language = BaseUtil.getLanguage(context);
        // Any other language, and a null one, keeps this default tag.
        String countryCode = "en-us";
        if (language != null) {
            if ("zh".equalsIgnoreCase(language) || "bo".equalsIgnoreCase(language) || "ug".equalsIgnoreCase(language)) {
                countryCode = "zh-cn";
            } else if ("ru".equalsIgnoreCase(language)) {
                countryCode = "ru-ru";
            }
        }
        // The tag goes directly before the fixed id digits, so a zh device gets knowId=zh-cn
        // followed by those digits.
        String baseUrl = String.format(
            "https://service.example/weknow/servlet/show/knowContextServlet?knowId=%s15810846", countryCode);
        setBaseUrl(baseUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
