/*
 * Wraps a URL from the caller as a self-service record, setting only the base URL and language;
 * the base buildParams returns that URL unchanged for this type, so no query pairs are added.
 */
package com.huawei.hwid.core.datatype.selfservice;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.common.util.BaseUtil;

import base.common.hwid.data.selfservice.support.OperatorAgreementDataCreator;

public class OperatorAgreementData extends SelfServiceData implements Parcelable {
    public final static Creator<OperatorAgreementData> CREATOR = new OperatorAgreementDataCreator();

    public OperatorAgreementData() {
    }

    public static OperatorAgreementData create(Context context, String loginChannel, String baseUrl){
        return new OperatorAgreementData(context, loginChannel, baseUrl);
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        super.writeToParcel(out, flags);
    }

    public OperatorAgreementData(Context context, String loginChannel, String baseUrl) {
        super(context, loginChannel);
        // The URL is stored as given, with no buildAccountParams pairs, unlike the site-based
        // types.
        setBaseUrl(baseUrl);
        setLanguage(BaseUtil.getLanguageCode(context));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
