/*
 * Packs a guardian password check into an XML body for the verifyGuardianPwd path of the user-info
 * service, and reads back only whether it succeeded. The constructor also passes the site id to
 * setGlobalSiteId and the request token type to mRequestTokenType of the base request. pack writes
 * the fields. unPack sets the result code, error code and error description that the base request
 * reports.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Verifies a guardian's password (encrypted with the key of kType) before a child account's agreement
 * or setting changes; GuardianPwdChecker builds it through AgreementManager.
 */
public class GuardianPwdVerifyRequest extends HttpRequest {
    private static final String TAG = "GuardianPwdVerifyRequest";

    private final String hostUrl = getBaseURLHttps() + "/IUserInfoMng/verifyGuardianPwd";

    private String userId;

    private String tokenType;

    private String password;

    private String kType;

    private int authType;

    private String extraParam;

    /**
     * The password is written to the body exactly as given; this class does no encryption of its
     * own.
     */
    public GuardianPwdVerifyRequest(Context context, String userId, String tokenType, String password, String kType, int authType, int siteId, String extraParam, String requestTokenType) {
        this.userId = userId;
        this.tokenType = tokenType;
        this.password = password;
        this.kType = kType;
        this.authType = authType;
        this.extraParam = extraParam;
        mRequestTokenType = requestTokenType;
        setGlobalSiteId(siteId);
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
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            XmlSerializer xml = XMLPackUtil.createXmlSerializer(out);
            xml.startDocument("UTF-8", true);
            xml.startTag(null, "VerifyGuardianPwdReq");
            XMLPackUtil.setTextIntag(xml, "version", "66200");
            XMLPackUtil.setTextIntag(xml, "userID", userId);
            XMLPackUtil.setTextIntag(xml, "tokenType", tokenType);
            // userID, tokenType and password are always written, even when null or empty. kType
            // and extraParam are written only when non-empty.
            XMLPackUtil.setTextIntag(xml, "password", password);
            if (!TextUtils.isEmpty(kType)) {
                XMLPackUtil.setTextIntag(xml, "kType", kType);
            }
            // authType goes out as its decimal text, so 3 is sent as "3".
            XMLPackUtil.setTextIntag(xml, "authType", String.valueOf(authType));
            if (!TextUtils.isEmpty(extraParam)) {
                XMLPackUtil.setTextIntag(xml, "extraParam", extraParam);
            }
            XMLPackUtil.setTextIntag(xml, "languageCode", getLangCode(ApplicationContext.getInstance().getContext()));
            xml.endTag(null, "VerifyGuardianPwdReq");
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
        // Only start tags matter here. The reply carries no data besides the result and, on
        // failure, the error fields.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if ("result".equals(name)) {
                // The resultCode attribute of the result element must come before errorCode and
                // errorDesc, because those two are read only once the code is nonzero.
                mResultCode = NumberUtil.parseIntOrNegative(parser.getAttributeValue(null, "resultCode"));
            }
            if (mResultCode != 0) {
                if ("errorCode".equals(name)) {
                    // nextText leaves the parser on the element's end tag, and the loop then moves
                    // past it.
                    mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                } else if ("errorDesc".equals(name)) {
                    mErrorDesc = parser.nextText();
                }
            }
        }
    }
}
