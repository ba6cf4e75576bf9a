/*
 * Builds and parses a chkAccountExist call to the account server. pack writes a ChkAccountExistReq
 * XML body with a fixed version, the account, the optional original account and the language code.
 * unPack reads the reply's result code, its error fields and isAccountExist. getResultBundle then
 * adds isAccountExist to the base class's result bundle, so callers read all results from one
 * bundle.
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
 * Checks whether a phone number or e-mail is already an account before a registration sends its code;
 * the reply's "isAccountExist" is "0" when it is free.
 */
public class AccountCheckRequest extends HttpRequest {
    private static final String TAG = "AccountCheckRequest";

    /**
     * The field is set during construction from getBaseURLHttps, so the URL is fixed once the
     * request object exists.
     */
    private final String hostUrl = getBaseURLHttps() + "/IUserInfoMng/chkAccountExist";

    private String userAccount;

    private String oriUserAccount;

    private String isAccountExist;

    public AccountCheckRequest(Context context, String userAccount, String oriUserAccount) {
        this.userAccount = userAccount;
        this.oriUserAccount = oriUserAccount;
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
        // isAccountExist is still null when the reply had a non-zero result code or no such tag,
        // and the key is then stored with a null value.
        bundle.putString("isAccountExist", isAccountExist);
        return bundle;
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            XmlSerializer xml = XMLPackUtil.createXmlSerializer(out);
            xml.startDocument("UTF-8", true);
            xml.startTag(null, "ChkAccountExistReq");
            XMLPackUtil.setTextIntag(xml, "version", "66200");
            XMLPackUtil.setTextIntag(xml, "userAccount", userAccount);
            // A null or empty original account leaves the tag out entirely rather than sending an
            // empty element.
            if (!TextUtils.isEmpty(oriUserAccount)) {
                XMLPackUtil.setTextIntag(xml, "oriUserAccount", oriUserAccount);
            }
            // The language code comes from the application-wide context, not from the context
            // passed to the constructor.
            XMLPackUtil.setTextIntag(xml, "languageCode", getLangCode(ApplicationContext.getInstance().getContext()));
            xml.endTag(null, "ChkAccountExistReq");
            xml.endDocument();
            // The body is decoded as UTF-8, the same encoding that startDocument declares in the
            // XML header.
            return out.toString("UTF-8");
        } finally {
            // Closing in finally also covers a failed serialisation. A close failure is only
            // logged by its class name, so it never replaces the returned body or an exception
            // already thrown.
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
        // Only start tags are acted on; the loop visits every parser event until the end of the
        // document.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if ("result".equals(name)) {
                // The result tag sets mResultCode, which decides how every later tag is read. Tags
                // that come before it are judged by whatever value mResultCode held at that point.
                mResultCode = NumberUtil.parseIntOrNegative(parser.getAttributeValue(null, "resultCode"));
            }
            // With a non-zero result code only errorCode and errorDesc are read; with 0 only
            // isAccountExist is read, so a failed reply never sets isAccountExist.
            if (mResultCode != 0) {
                if ("errorCode".equals(name)) {
                    mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                } else if ("errorDesc".equals(name)) {
                    mErrorDesc = parser.nextText();
                }
            } else if ("isAccountExist".equals(name)) {
                // nextText leaves the parser on the element's end tag, so the loop's next()
                // carries on after this element.
                isAccountExist = parser.nextText();
            }
        }
    }
}
