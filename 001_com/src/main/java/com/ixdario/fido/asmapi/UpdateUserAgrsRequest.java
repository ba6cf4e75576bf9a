/*
 * Builds and reads the XML exchange of the agreement-update call. The constructors store the user,
 * the accepted agreement versions and the optional guardian credentials or id token, and switch on
 * authorization and UI handling of every error code. pack then writes one UpdateUserAgrsReq
 * document that holds only the non-empty optional fields. unPack reads back just the result code
 * and, on failure, the error code and text into the inherited result fields.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.AgreementVersion;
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
 * Sends the agreement versions that the user (or, for a child account, the guardian with the
 * guardian's password) accepted. A verified session's id token may stand in for the password.
 */
public class UpdateUserAgrsRequest extends HttpRequest {
    private static final String TAG = "UpdateUserAgrsRequest";

    /**
     * Resolved once, when the object is built, from the HTTPS base address that the superclass
     * gives at that moment.
     */
    private final String hostUrl = getBaseURLHttps() + "/IUserInfoMng/updateUserAgrs";

    private String userId;

    private AgreementVersion[] agrs;

    private String guardianUid;

    private String guardianPwd;

    private String idToken;

    public UpdateUserAgrsRequest(Context context, String userId, AgreementVersion[] agrs, String guardianUid, String guardianPwd) {
        // An empty id token makes pack leave out the idToken element, the same as null would,
        // since TextUtils.isEmpty is true for both.
        this(context, userId, agrs, guardianUid, guardianPwd, "");
        setIsUIHandlerAllErrCode(true);
        setNeedAuthorize(true);
    }

    public UpdateUserAgrsRequest(Context context, String userId, AgreementVersion[] agrs, String guardianUid, String guardianPwd, String idToken) {
        this.userId = userId;
        this.agrs = agrs;
        this.guardianUid = guardianUid;
        this.guardianPwd = guardianPwd;
        this.idToken = idToken;
        setIsUIHandlerAllErrCode(true);
        setNeedAuthorize(true);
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
            xml.startTag(null, "UpdateUserAgrsReq");
            XMLPackUtil.setTextIntag(xml, "version", "66200");
            XMLPackUtil.setTextIntag(xml, "userID", userId);
            AgreementVersion.setAgrVersInTag(xml, agrs);
            // Each optional element is written only when its value is non-empty, so a plain update
            // with no guardian and no token sends just the version, userID, the agreements and
            // languageCode.
            if (!TextUtils.isEmpty(guardianUid)) {
                XMLPackUtil.setTextIntag(xml, "guardianUserID", guardianUid);
            }
            if (!TextUtils.isEmpty(guardianPwd)) {
                XMLPackUtil.setTextIntag(xml, "guardianPassword", guardianPwd);
            }
            if (!TextUtils.isEmpty(idToken)) {
                XMLPackUtil.setTextIntag(xml, "idToken", idToken);
            }
            // The language comes from the application context, not from the context given to a
            // constructor, which is not kept.
            XMLPackUtil.setTextIntag(xml, "languageCode", getLangCode(ApplicationContext.getInstance().getContext()));
            xml.endTag(null, "UpdateUserAgrsReq");
            xml.endDocument();
            return out.toString("UTF-8");
        } finally {
            // A failure to close is only logged, so it cannot replace the returned string or an
            // exception already thrown above.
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
        // Every start tag is checked, so the error elements are picked up only after the result
        // element has set a nonzero code; the rest of a successful reply is ignored.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if ("result".equals(name)) {
                mResultCode = NumberUtil.parseIntOrNegative(parser.getAttributeValue(null, "resultCode"));
            }
            if (mResultCode != 0) {
                if ("errorCode".equals(name)) {
                    mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                } else if ("errorDesc".equals(name)) {
                    mErrorDesc = parser.nextText();
                }
            }
        }
    }
}
