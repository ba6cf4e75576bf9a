/*
 * Checks one account name with the server using XML. The constructor takes the account, its type
 * and the device info. setUserID can add an optional user id, which only matters if it is called
 * before pack. pack writes a ChkUserAccountReq element. unPack walks the reply once: it reads the
 * result code, then either the error fields or the account fields, and gathers each SiteInfo block
 * into a list. getResultBundle puts all parsed values into the base bundle under fixed keys.
 * Fields never filled by the reply keep their defaults: false, 0, null, or an empty list.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.DeviceInfo;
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
 * Checks an account name (phone number or e-mail) with the server before a login or a bind: the reply
 * says whether an account holds it ("exist", "1" when one does), who (userId, accountType, the real-name
 * flag), whether it has a password and a phone ("passwordStatus", "phoneStatus"), whether this device
 * was used with it ("deviceUsedStatus", "0" when not), its site ("siteID", "siteInfoList") and, where the
 * server asks for it, a risk-free key that skips the code check.
 */
public class CheckPhoneRequest extends HttpRequest {
    private static final String TAG = "CheckPhoneRequest";

    private final String hostUrl = getBaseURLHttps() + "/IUserInfoMng/chkUserAccount";

    private String userAccount;

    private String accountType;

    private DeviceInfo deviceInfo;

    /**
     * The user id sent in the request. The id read from the reply goes into userId, so the value
     * sent is never overwritten.
     */
    private String userID;

    private String flag;

    private String userId;

    /**
     * The account type from the reply is kept apart from the request's accountType, which pack
     * still needs.
     */
    private String resultAccountType;

    private String userName;

    private String riskfreeKey;

    private String exist;

    /**
     * This flag and phoneStatus stay false when the reply has no such tag.
     */
    private boolean passwordStatus = false;

    private boolean phoneStatus = false;

    private String deviceUsedStatus;

    private int siteId = 0;

    /**
     * The list starts empty, so the bundle always gets a list, possibly an empty one. unPack
     * appends to it in reply order; two SiteInfo blocks give a list of two.
     */
    private ArrayList<SiteInfo> siteInfos = new ArrayList<>();

    public CheckPhoneRequest(String userAccount, String accountType, DeviceInfo deviceInfo) {
        this.userAccount = userAccount;
        this.accountType = accountType;
        this.deviceInfo = deviceInfo;
        setIsUIHandlerAllErrCode(true);
    }

    /**
     * This must be called before pack. A null or empty id is left out of the request entirely.
     */
    public void setUserID(String userID) {
        this.userID = userID;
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
        bundle.putString("flag", flag);
        bundle.putString("userId", userId);
        // Under "accountType" the bundle carries the type the server returned, not the one that
        // was sent.
        bundle.putString("accountType", resultAccountType);
        bundle.putString("userName", userName);
        bundle.putString("riskfreeKey", riskfreeKey);
        bundle.putString("exist", exist);
        bundle.putBoolean("passwordStatus", passwordStatus);
        bundle.putBoolean("phoneStatus", phoneStatus);
        bundle.putString("deviceUsedStatus", deviceUsedStatus);
        bundle.putInt("siteID", siteId);
        bundle.putParcelableArrayList("siteInfoList", siteInfos);
        return bundle;
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            XmlSerializer xml = XMLPackUtil.createXmlSerializer(out);
            xml.startDocument("UTF-8", true);
            xml.startTag(null, "ChkUserAccountReq");
            XMLPackUtil.setTextIntag(xml, "version", "66200");
            XMLPackUtil.setTextIntag(xml, "userAccount", userAccount);
            XMLPackUtil.setTextIntag(xml, "accountType", accountType);
            // TextUtils.isEmpty covers both null and "", so neither produces an empty userID tag.
            if (!TextUtils.isEmpty(userID)) {
                XMLPackUtil.setTextIntag(xml, "userID", userID);
            }
            // The device fields are written by the DeviceInfo helper between the account fields
            // and languageCode.
            DeviceInfo.setDeviceInfoInTag(xml, deviceInfo);
            XMLPackUtil.setTextIntag(xml, "languageCode", getLangCode(ApplicationContext.getInstance().getContext()));
            xml.endTag(null, "ChkUserAccountReq");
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
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            // The name is read before the event check because the end-tag branch below needs it
            // too. The comparisons put the literal first, so a null name is harmless.
            String name = parser.getName();
            // A site is added to the list only when its closing tag arrives. Resetting current
            // sends the tags that follow back to the top-level fields.
            if (event == XmlPullParser.END_TAG && "SiteInfo".equals(name) && current != null) {
                siteInfos.add(current);
                current = null;
            }
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            if ("result".equals(name)) {
                mResultCode = NumberUtil.parseIntOrNegative(parser.getAttributeValue(null, "resultCode"));
            }
            // On a nonzero result code only the error fields are read. Everything else in the
            // reply is ignored.
            if (mResultCode != 0) {
                if ("errorCode".equals(name)) {
                    mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                } else if ("errorDesc".equals(name)) {
                    mErrorDesc = parser.nextText();
                }
            } else if ("SiteInfo".equals(name)) {
                // Inside a SiteInfo block every start tag is passed to SiteInfo.getSiteInfoInTag.
                // So an inner tag such as siteID fills the site, not this request's siteId.
                current = new SiteInfo();
            } else if (current != null) {
                SiteInfo.getSiteInfoInTag(parser, current, name);
            } else if ("exist".equals(name)) {
                exist = parser.nextText();
            } else if ("passwordStatus".equals(name)) {
                // Boolean.parseBoolean gives true only for "true", in any case. Text such as "1"
                // gives false.
                passwordStatus = Boolean.parseBoolean(parser.nextText());
            } else if ("phoneStatus".equals(name)) {
                phoneStatus = Boolean.parseBoolean(parser.nextText());
            } else if ("deviceUsedStatus".equals(name)) {
                deviceUsedStatus = parser.nextText();
            } else if ("siteID".equals(name)) {
                // 0 is passed as the fallback, the same value as the field's default.
                siteId = NumberUtil.parseIntOrFallback(parser.nextText(), 0);
            } else if ("flag".equals(name)) {
                flag = parser.nextText();
            } else if ("userId".equals(name)) {
                userId = parser.nextText();
            } else if ("accountType".equals(name)) {
                // This is stored apart from the request's accountType; see resultAccountType.
                resultAccountType = parser.nextText();
            } else if ("userName".equals(name)) {
                userName = parser.nextText();
            } else if ("riskfreeKey".equals(name)) {
                riskfreeKey = parser.nextText();
            }
        }
    }
}
