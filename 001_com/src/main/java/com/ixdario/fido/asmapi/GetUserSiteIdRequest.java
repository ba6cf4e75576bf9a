/*
 * Builds the XML body of a site-id lookup for an account name, sends it to the getUserSiteID path
 * of the user-info service, and parses the XML reply into fields that getResultBundle adds to the
 * base request's result bundle. pack writes the request from the values fixed in the constructor.
 * unPack sets the result and error codes and, on success, the site id, the account flags and the
 * site list. Until unPack has run, getResultBundle hands out the fields' starting values.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.SiteInfo;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Asks on which site an account name is registered, before a login by SMS code. The reply holds
 * the site id ("siteID") and, where the name stands on several sites, their list ("siteInfoList"); for a third
 * account's id or e-mail also whether an account holds it ("isAccountExist", "0" when none) and whether a third
 * account is bound to it ("existThirdAccount").
 */
public class GetUserSiteIdRequest extends HttpRequest {
    private static final String TAG = "GetUserSiteIdRequest";

    /**
     * Built once, at construction, from the base HTTPS address.
     */
    private final String hostUrl = getBaseURLHttps() + "/IUserInfoMng/getUserSiteID";

    private final String userName;

    private final String oriUserName;

    private final String accountType;

    private final String sceneId;

    private final String regCountry;

    private final String userId;

    /**
     * siteId and existThirdAccount stay 0, and isAccountExist stays null, when the reply lacks
     * their tags or carries a nonzero result code.
     */
    private int siteId = 0;

    private String isAccountExist;

    private int existThirdAccount = 0;

    /**
     * unPack adds one entry here for each siteInfo element that closes while an entry is being
     * built.
     */
    private ArrayList<SiteInfo> siteInfos = new ArrayList<>();

    public GetUserSiteIdRequest(String userName, String oriUserName, String accountType, String sceneId,
            String regCountry, String userId) {
        this.userName = userName;
        this.oriUserName = oriUserName;
        this.accountType = accountType;
        this.sceneId = sceneId;
        this.regCountry = regCountry;
        this.userId = userId;
        setIsUIHandlerAllErrCode(true);
    }

    @Override
    public String getHostUrl() {
        return hostUrl;
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    @Override
    public Bundle getResultBundle() {
        Bundle bundle = super.getResultBundle();
        bundle.putInt("siteID", siteId);
        bundle.putString("isAccountExist", isAccountExist);
        bundle.putInt("existThirdAccount", existThirdAccount);
        bundle.putParcelableArrayList("siteInfoList", siteInfos);
        return bundle;
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            XmlSerializer xml = XMLPackUtil.createXmlSerializer(out);
            xml.startDocument("UTF-8", true);
            xml.startTag(null, "GetUserSiteIDReq");
            XMLPackUtil.setTextIntag(xml, "version", "66200");
            XMLPackUtil.setTextIntag(xml, "userAccount", userName);
            // oriUserAccount, sceneID, regCountry and userID are left out when their value is null
            // or empty. userAccount and accountType are written whatever they hold.
            if (!TextUtils.isEmpty(oriUserName)) {
                XMLPackUtil.setTextIntag(xml, "oriUserAccount", oriUserName);
            }
            XMLPackUtil.setTextIntag(xml, "accountType", accountType);
            if (!TextUtils.isEmpty(sceneId)) {
                XMLPackUtil.setTextIntag(xml, "sceneID", sceneId);
            }
            if (!TextUtils.isEmpty(regCountry)) {
                XMLPackUtil.setTextIntag(xml, "regCountry", regCountry);
            }
            if (!TextUtils.isEmpty(userId)) {
                XMLPackUtil.setTextIntag(xml, "userID", userId);
            }
            // The language code comes from the application context, not from a context passed in
            // by a caller.
            XMLPackUtil.setTextIntag(xml, "languageCode", getLangCode(ApplicationContext.getInstance().getContext()));
            xml.endTag(null, "GetUserSiteIDReq");
            xml.endDocument();
            return out.toString("UTF-8");
        } finally {
            try {
                out.close();
            } catch (IOException e) {
                LogX.e(TAG, e.getClass().getSimpleName(), true);
            }
        }
    }

    @Override
    public void unPack(String content) throws XmlPullParserException, IOException {
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(content.getBytes("UTF-8"));
        SiteInfo current = null;
        // The loop visits every event, not only start tags, because it must see the closing
        // siteInfo tag to store the entry being built.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            String name = parser.getName();
            // This check runs before the start-tag filter below. The current != null guard keeps a
            // stray closing siteInfo tag from adding a null entry.
            if (event == XmlPullParser.END_TAG && "siteInfo".equals(name) && current != null) {
                siteInfos.add(current);
                current = null;
            }
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            if ("result".equals(name)) {
                // The resultCode attribute of the result element decides which branch every later
                // tag takes.
                mResultCode = NumberUtil.parseIntOrNegative(parser.getAttributeValue(null, "resultCode"));
            }
            // With a nonzero result, only the error code and description are read. Site data in
            // the same reply is ignored.
            if (mResultCode != 0) {
                if ("errorCode".equals(name)) {
                    mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                } else if ("errorDesc".equals(name)) {
                    mErrorDesc = parser.nextText();
                }
            } else if ("siteInfo".equals(name)) {
                current = new SiteInfo();
            } else if (current != null) {
                SiteInfo.getSiteInfoInTag(parser, current, name);
            } else if ("siteID".equals(name)) {
                // nextText leaves the parser on this element's end tag, so the loop's next()
                // carries on after it.
                siteId = NumberUtil.parseIntOrFallback(parser.nextText(), 0);
            } else if ("isAccountExist".equals(name)) {
                isAccountExist = parser.nextText();
            } else if ("existThirdAccount".equals(name)) {
                existThirdAccount = NumberUtil.parseIntOrFallback(parser.nextText(), 0);
            }
        }
    }
}
