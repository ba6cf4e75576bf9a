/*
 * Builds the XML body of an unbind-third-account call and reads the reply into the inherited
 * result fields. pack sends the version, the user id, the third account's type and account name,
 * the optional password and the language code. unPack sets mResultCode from the result element's
 * attribute and, for a nonzero code, the error code and description.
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
 * Unbinds a third-party account (by its type) from the signed-in account; the password or fingerprint
 * token proves that the owner asks.
 */
public class DeleteThirdRequest extends HttpRequest {
    private static final String TAG = "DeleteThirdRequest";

    private final String hostUrl = getBaseURLHttps() + "/IUserInfoMng/unBindThirdAccount";

    private String thirdType;

    private String userAccount;

    private String fingerSTOrPwd;

    private String userID;

    public DeleteThirdRequest(Context context, String thirdType, String userAccount, String fingerSTOrPwd, String userID) {
        this.thirdType = thirdType;
        this.userAccount = userAccount;
        this.fingerSTOrPwd = fingerSTOrPwd;
        this.userID = userID;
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
            xml.startTag(null, "UnBindThirdAccountReq");
            XMLPackUtil.setTextIntag(xml, "version", "66200");
            XMLPackUtil.setTextIntag(xml, "userID", userID);
            // thirdAccountType and userAccount are written whatever their value, unlike the
            // password.
            XMLPackUtil.setTextIntag(xml, "thirdAccountType", thirdType);
            XMLPackUtil.setTextIntag(xml, "userAccount", userAccount);
            // The fingerprint token or the password goes into the same password element. When it
            // is empty, the element is left out altogether.
            if (!TextUtils.isEmpty(fingerSTOrPwd)) {
                XMLPackUtil.setTextIntag(xml, "password", fingerSTOrPwd);
            }
            // The language code comes from the application context rather than the constructor's
            // context.
            XMLPackUtil.setTextIntag(xml, "languageCode", getLangCode(ApplicationContext.getInstance().getContext()));
            xml.endTag(null, "UnBindThirdAccountReq");
            xml.endDocument();
            // Read back as UTF-8, matching the encoding named in startDocument.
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
        // Only start tags matter here. nextText leaves the parser on the element's end tag, so
        // next() resumes after it.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if ("result".equals(name)) {
                // The code comes from the resultCode attribute of the result element, not from its
                // text.
                mResultCode = NumberUtil.parseIntOrNegative(parser.getAttributeValue(null, "resultCode"));
            }
            // Checked at every tag, so error details are read only after a nonzero result code. A
            // reply with code 0 leaves mErrorCode and mErrorDesc untouched.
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
