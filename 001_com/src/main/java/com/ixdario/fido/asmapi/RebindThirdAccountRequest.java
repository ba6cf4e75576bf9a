/*
 * Builds and parses an authorized HTTP request that rebinds a third-party account through the
 * rebindThird2Acct endpoint under the base HTTPS URL. pack writes an XML body RebindThird2AcctReq
 * holding a fixed version and client type plus the user and bound-account fields. unPack reads the
 * reply: it takes resultCode from the result tag, then on success checks the echoed userID, and on
 * failure collects errorCode and errorDesc. Results go into the inherited mResultCode, mErrorCode
 * and mErrorDesc fields.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class RebindThirdAccountRequest extends HttpRequest {

    public String rebindUrl;

    public int boundSiteId;

    public long boundUserId;

    public String userAccount;

    public String accountType;

    public String clientType;

    public String userId;

    public RebindThirdAccountRequest(String userId, String accountType, String userAccount, long boundUserId, int boundSiteId) {
        this.rebindUrl = getBaseURLHttps() + "/IUserInfoMng/rebindThird2Acct";
        setNeedAuthorize(true);
        this.userId = userId;
        // The client type is fixed at "7" and sent as reqClientType.
        clientType = "7";
        this.accountType = accountType;
        this.userAccount = userAccount;
        this.boundUserId = boundUserId;
        this.boundSiteId = boundSiteId;
        addUIHandlerErrorCode(70002091);
        addUIHandlerErrorCode(70002055);
    }

    @Override
    public String getHostUrl() {
        return rebindUrl;
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    @Override
    public Bundle getResultBundle() {
        return super.getResultBundle();
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        ByteArrayOutputStream ostm = new ByteArrayOutputStream();
        String ret = null;
        try {
            XmlSerializer serializer = XMLPackUtil.createXmlSerializer(ostm);
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, "RebindThird2AcctReq");
            XMLPackUtil.setTextIntag(serializer, "version", "60101");
            XMLPackUtil.setTextIntag(serializer, "userID", userId);
            XMLPackUtil.setTextIntag(serializer, "accountType", accountType);
            XMLPackUtil.setTextIntag(serializer, "userAccount", userAccount);
            // The numeric fields are written as decimal strings, for example boundUserId 12345
            // becomes "12345".
            XMLPackUtil.setTextIntag(serializer, "boundUserID", String.valueOf(boundUserId));
            XMLPackUtil.setTextIntag(serializer, "boundSiteID", String.valueOf(boundSiteId));
            XMLPackUtil.setTextIntag(serializer, "reqClientType", clientType);
            serializer.endTag(null, "RebindThird2AcctReq");
            serializer.endDocument();
            // The bytes are decoded as UTF-8, matching the encoding declared in startDocument.
            ret = ostm.toString("UTF-8");
        } finally {
            // The stream is closed even when serialization throws; a close failure is only logged,
            // and the built string is still returned.
            try {
                ostm.close();
            } catch (IOException e) {
                LogX.e("RebindThird2AcctRequest", e.getClass().getSimpleName(), true);
            }
        }
        return ret;
    }

    @Override
    public void unPack(String resultXML) throws XmlPullParserException, IOException {
        // The reply is parsed from its UTF-8 bytes.
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(resultXML.getBytes("UTF-8"));
        int type = parser.getEventType();
        String name;
        while (XmlPullParser.END_DOCUMENT != type) {
            // getName is null for non-tag events, but only START_TAG events are examined.
            name = parser.getName();
            switch (type) {
                case XmlPullParser.START_TAG:
                    if ("result".equals(name)) {
                        mResultCode = NumberUtil.parseIntOrNegative(parser.getAttributeValue(null, "resultCode"));
                    }
                    // The branch uses mResultCode as it stands when each tag is read, so userID,
                    // errorCode and errorDesc are judged by the result tag only if it comes before
                    // them.
                    if (mResultCode == 0) {
                        // the returned user must be the one the request was made for
                        if ("userID".equals(name)) {
                            // nextText moves the parser to the element's end tag, so the next call
                            // to next continues after it.
                            String txt = parser.nextText();
                            if (!userId.equals(txt)) {
                                // A mismatched userID turns a success into result code 4097, so
                                // any later tags are read through the error branch.
                                mResultCode = 4097;
                            }
                        }
                    } else {
                        if ("errorCode".equals(name)) {
                            mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                        } else if ("errorDesc".equals(name)) {
                            mErrorDesc = parser.nextText();
                        }
                    }
                    break;
                default:
                    break;
            }
            type = parser.next();
        }
    }
}
