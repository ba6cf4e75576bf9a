/*
 * Sends a nickname check as an XML request and reads the XML reply. pack writes a CheckNicknameReq
 * element holding a version, the nickname and the language code. unPack walks the reply once: it
 * takes the result code from the result tag, then keeps existNickname on success, or errorCode and
 * errorDesc otherwise. getResultBundle adds the parsed nickname flag to the base class's bundle.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;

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
 * Asks whether a nickname is taken (the older version's twin). The reply's "existNickname" goes to the result
 * bundle as "isExistNickname", which RegisterChildNicknamePresenter reads.
 */
public class CheckNicknameRequest extends HttpRequest {
    private static final String TAG = "CheckNicknameRequest";

    private final String hostUrl = getBaseURLHttps() + "/IUserInfoMng/checkNickname";

    /**
     * The nickname is written into the request as given.
     */
    private String nickname;

    /**
     * This holds the reply text unparsed. It stays null if the reply had no existNickname tag or
     * the result code was not 0.
     */
    private String existNickname;

    public CheckNicknameRequest(String nickname) {
        mAuthType = 0;
        this.nickname = nickname;
        addUIHandlerErrorCode(70005003);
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
        // The request is built in memory and decoded with the same UTF-8 charset that
        // startDocument declares.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            XmlSerializer xml = XMLPackUtil.createXmlSerializer(out);
            xml.startDocument("UTF-8", true);
            xml.startTag(null, "CheckNicknameReq");
            XMLPackUtil.setTextIntag(xml, "version", "51200");
            XMLPackUtil.setTextIntag(xml, "nickname", nickname);
            XMLPackUtil.setTextIntag(xml, "languageCode", getLangCode(ApplicationContext.getInstance().getContext()));
            xml.endTag(null, "CheckNicknameReq");
            xml.endDocument();
            return out.toString("UTF-8");
        } finally {
            // The stream is closed in finally even when serializing throws. A close failure is
            // only logged, so it does not hide the original exception.
            try {
                out.close();
            } catch (IOException e) {
                LogX.e(TAG, e.getClass().getSimpleName(), true);
            }
        }
    }

    @Override
    public void unPack(String content) throws XmlPullParserException, IOException {
        // The reply string is turned into UTF-8 bytes for the parser.
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(content.getBytes("UTF-8"));
        // Only start tags are acted on. nextText moves the parser to the matching end tag, and the
        // loop's next() carries on from there.
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
            if ("result".equals(name)) {
                mResultCode = NumberUtil.parseIntOrNegative(parser.getAttributeValue(null, "resultCode"));
            }
            // Each tag is read under the result code set so far, so tag order matters.
            // existNickname counts only after a result tag with code 0, while errorCode and
            // errorDesc count only while the code is not 0.
            if (mResultCode == 0) {
                if ("existNickname".equals(name)) {
                    existNickname = parser.nextText();
                }
            } else if ("errorCode".equals(name)) {
                mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
            } else if ("errorDesc".equals(name)) {
                mErrorDesc = parser.nextText();
            }
        }
    }

    @Override
    public Bundle getResultBundle() {
        Bundle bundle = super.getResultBundle();
        // The key is always written. Its value is null when the reply did not carry the flag.
        bundle.putString("isExistNickname", existNickname);
        return bundle;
    }
}
