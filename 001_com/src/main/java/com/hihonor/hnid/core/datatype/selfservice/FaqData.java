/*
 * Builds request URLs for help pages, chosen by an integer FAQ type through a table of page names.
 * Type 8 gets a fixed common-problems path that carries the language as a query parameter. Every
 * other known type gets a versioned FAQ path, followed by the lowercased language code and the
 * page name. Both forms end with version, client version and black-screen parameters and a
 * trailing "&". The site id is used as passed, with no cached-account lookup, and there is no
 * buildRequestUrl override.
 */
package com.hihonor.hnid.core.datatype.selfservice;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;

import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.LanguageUtil;
import com.hihonor.hnid.common.vermanager.HnVersionManagerBuilder;

import java.util.Locale;

/**
 * Class for saving frequently asked question data
 */

public class FaqData extends SelfServiceData {
    private static final String TAG = "FaqData";

    /**
     * Page for FAQ types 1 and 5, which share the same file name.
     */
    private static final String URI_FAQ = "_faq.html";

    private static final String URI_ACCOUNT_REALNAME = "_realNameVerifiedFaq.html";

    private static final String URI_ACCOUNT_PROTECT = "_aboutAccProtectFaq.html";

    private static final String URI_ACCOUNT_GET_CODE = "_secCodeAndSecondLoginFaq.html";

    private static final String URI_BIND_THIRD_FAIL_FAQ = "_faq.html";

    private static final String THIRD_FAQ_POINT = "#bindThirdAccFaq";

    private static final String URI_HOME_SHARE_FAQ = "_homeSharingFaq.html";

    private static final String URI_HOME_SHARE_DETAIL_FAQ = "_homeSharingDetailFaq.html";

    private static final String URI_COMMON_PROBLEMS = "commonProblems.html";

    private static final String URI_REALNAME_COMMON_PROBLEM = "helpCenter/realNameFaq.html";

    /**
     * Types 1 to 8 map to page names; any other type makes get return null.
     */
    private static final SparseArray<String> URI_MAPS = new SparseArray<String>();
    static {
        // FAQ type to page name
        URI_MAPS.put(1, URI_FAQ);
        URI_MAPS.put(2, URI_ACCOUNT_PROTECT);
        URI_MAPS.put(3, URI_ACCOUNT_GET_CODE);
        URI_MAPS.put(4, URI_ACCOUNT_REALNAME);
        URI_MAPS.put(5, URI_BIND_THIRD_FAIL_FAQ);
        URI_MAPS.put(6, URI_HOME_SHARE_FAQ);
        URI_MAPS.put(7, URI_HOME_SHARE_DETAIL_FAQ);
        URI_MAPS.put(8, URI_COMMON_PROBLEMS);

    }

    /**
     * Creator of FaqData
     */
    public static final Parcelable.Creator<FaqData> CREATOR = new Parcelable.Creator<FaqData>() {
        @Override
        public FaqData createFromParcel(Parcel in) {
            FaqData data = new FaqData();
            // Reads fields in the same order SelfServiceData.writeToParcel wrote them.
            SelfServiceData.readFromParcel(data, in);
            return data;
        }

        @Override
        public FaqData[] newArray(int size) {
            return new FaqData[size];
        }
    };

    public FaqData() {
    }

    /**
     * write to parcel
     * @param dest  dest
     * @param flags format id
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // No fields of its own, so the parent's write is everything.
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Build faq request url
     * @param ctx        context
     * @param requestKey userAccount
     * @param siteID     site id
     * @param Faqtype    parameter of url
     */
    public FaqData(Context ctx, String requestKey, int siteID, int Faqtype) {
        super(ctx, requestKey);
        // Unknown types return null, which isEmpty treats as empty, so the request URL is left
        // unset.
        String URItype = URI_MAPS.get(Faqtype);
        if (!TextUtils.isEmpty(URItype)) {
            // Type 8 is the only type whose page name equals URI_COMMON_PROBLEMS.
            if (URI_COMMON_PROBLEMS.equals(URItype)) {
                // For example: base + "/mobile/faq/commonProblems.html?Version=60101&cVersion=" +
                // version + "&blackScreen=" + flag + "&lang=" + language + "&".
                setRequestUrl(new StringBuffer(String.valueOf(SiteCountryDataManager.getInstance().getAMWServerUrlBySiteID(siteID)))
                        .append("/mobile/faq/" + URItype).append("?Version=60101&cVersion=" + BaseUtil.getClientVersion(ctx)
                                + "&blackScreen=" + BaseUtil.isBlackScreen(ctx) + "&lang=" + LanguageUtil.getLanguage() + "&").toString());
            } else {
                // For example, type 2 gives base + site FAQ path + lowercased language code +
                // "_aboutAccProtectFaq.html?Version=60101&cVersion=…&blackScreen=…&". There is no
                // lang parameter because the language is already in the path.
                setRequestUrl(new StringBuffer(String.valueOf(SiteCountryDataManager.getInstance().getAMWServerUrlBySiteID(siteID)))
                        .append(HnVersionManagerBuilder.getInstance().getRegisterFaqUrl(siteID))
                        .append(BaseUtil.getlanguagecodexxYy(ctx).toLowerCase(Locale.getDefault()))
                        .append(URItype).append("?Version=60101&cVersion=" + BaseUtil.getClientVersion(ctx)
                                + "&blackScreen=" + BaseUtil.isBlackScreen(ctx) + "&").toString());
            }
        }

    }
}
