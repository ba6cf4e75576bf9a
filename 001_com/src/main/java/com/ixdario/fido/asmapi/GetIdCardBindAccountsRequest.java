/*
 * Builds the XML request that asks for the accounts linked to a user's ID card, and parses the XML
 * reply into a list of linked account items. pack() writes a root element holding a version, the
 * userId, the idCardType and the idCardCode. unPack() walks the reply with a pull parser and reads
 * the result code from the "result" tag. While that code is zero, it passes every start tag to
 * parseAccountNode, which fills the shared accounts and item fields; each "account" end tag then
 * appends the current item. getResultBundle() only sees the list after unPack() has run.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.hnid.common.account.RealNameLinkAccountItem;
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
 * 请求标识实名下登录账号列表
 */
public class GetIdCardBindAccountsRequest extends HttpRequest {

    public static final String TAG = "dp1";
    /**
     * Name of the root element that pack() opens and closes.
     */
    private static final String TAG_ROOT = "GetIdCardBindAccountsReq";

    /**
     * Path appended to the HTTPS base URL in getHostUrl().
     */
    private static final String HOST_URL = "/IRealName4Client/getIdCardBindAccounts";
    public final String userId;
    public final String idCardType;
    public final String idCardCode;
    /**
     * Stays null unless an "accounts" start tag or an "account" end tag was parsed, so the result
     * bundle can carry null.
     */
    public ArrayList<RealNameLinkAccountItem> accounts;
    /**
     * Account being filled; replaced on each "account" start tag and appended to accounts on the
     * matching end tag.
     */
    public RealNameLinkAccountItem item;

    /**
     * GetIdCardBindAccountsRequest
     * @param userId userId
     * @param idCardType idCardType
     * @param idCardCode idCardCode
     */
    public GetIdCardBindAccountsRequest(String userId, String idCardType, String idCardCode) {
        this.userId = userId;
        this.idCardType = idCardType;
        this.idCardCode = idCardCode;
    }

    /**
     * Dispatches on the tag name; nextText() moves the parser to the element's end tag. A field
     * tag that comes before any "account" tag finds item null, and the resulting exception is
     * caught below, so that value is dropped. A second "accounts" tag starts a fresh list and
     * discards earlier items.
     */
    public final void parseAccountNode(XmlPullParser xmlPullParser, String name) {
        try {
            if ("accounts".equals(name)) {
                accounts = new ArrayList<>();
            } else if ("account".equals(name)) {
                item = new RealNameLinkAccountItem();
            } else if ("userId".equals(name)) {
                item.setUserId(xmlPullParser.nextText());
            } else if ("nickName".equals(name)) {
                item.setNickName(xmlPullParser.nextText());
            } else if ("mobileAccount".equals(name)) {
                item.setMobileAccount(xmlPullParser.nextText());
            } else if ("emailAccount".equals(name)) {
                item.setEmailAccount(xmlPullParser.nextText());
            } else {
                LogX.i(TAG, "do nothing for node: " + name, false);
            }
        } catch (Throwable tr) {
            LogX.i(TAG, "parseLinkAccountItem error " + tr.getClass().getSimpleName(), true);
        }
    }

    @Override
    public String getHostUrl() {
        return getBaseURLHttps() + HOST_URL;
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    /**
     * 返回取得结果值的Bundle
     *
     * @return 返回包含绑定账号列表的Bundle
     */
    @Override
    public Bundle getResultBundle() {
        Bundle bundle = super.getResultBundle();
        // Passes whatever unPack() collected, which may be null or empty.
        bundle.putParcelableArrayList("idCardBindAccounts", accounts);
        return bundle;
    }

    /**
     * 需要使用会话
     *
     * @return true
     */
    @Override
    public boolean isNeedUseSession() {
        return true;
    }

    /**
     * 打包请求包
     *
     * @return String
     * @throws IllegalArgumentException 参数错误
     * @throws IllegalStateException 非法状态
     * @throws IOException IO异常
     */
    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        // In-memory buffer for the serializer; it is closed in the finally block, and a close
        // failure is only logged.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            XmlSerializer serializer = XMLPackUtil.createXmlSerializer(bos);
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, TAG_ROOT);
            // <version>60101</version>
            XMLPackUtil.setTextIntag(serializer, "version", "60101");
            XMLPackUtil.setTextIntag(
                    serializer, "userId", this.userId);
            XMLPackUtil.setTextIntag(
                    serializer, "idCardType", this.idCardType);
            XMLPackUtil.setTextIntag(
                    serializer, "idCardCode", this.idCardCode);
            serializer.endTag(null, TAG_ROOT);
            serializer.endDocument();
            // Decodes with UTF-8, matching the encoding declared by startDocument.
            return bos.toString("UTF-8");
        } finally {
            try {
                bos.close();
            } catch (IOException exp) {
                LogX.e(TAG, exp.getClass().getSimpleName(), true);
            }
        }
    }

    /**
     * 解包响应包
     *
     * @param xml 给出XML String
     * @throws XmlPullParserException 解析XmlPull时发生错误
     * @throws IOException IO异常
     */
    @Override
    public void unPack(String xml) throws XmlPullParserException, IOException {
        // The reply is re-encoded as UTF-8 bytes for the parser; a null xml throws here.
        XmlPullParser xmlPullParser =
                XMLPackUtil.createXmlPullParser(xml.getBytes("UTF-8"));
        int eventType = xmlPullParser.getEventType();
        // The XmlPullParser event constants are used as literals: 1 is END_DOCUMENT, 2 is
        // START_TAG and 3 is END_TAG.
        while (1 != eventType) {
            String name = xmlPullParser.getName();
            switch (eventType) {
                case 2:
                    // 开始标签
                    if ("result".equals(name)) {
                        String val = xmlPullParser.getAttributeValue(null, "resultCode");
                        // The code stored here decides how every later start tag is handled.
                        mResultCode = NumberUtil.parseIntOrNegative(val);
                    }
                    // This is checked on every start tag, so a non-zero result code sends
                    // errorCode and errorDesc to the error fields instead of the account parser.
                    // With code 0, even the "result" tag goes to parseAccountNode, which only logs
                    // it.
                    if (mResultCode == 0) {
                        parseAccountNode(xmlPullParser, name);
                    } else if ("errorCode".equals(name)) {
                        String errorCode = xmlPullParser.nextText();
                        mErrorCode = NumberUtil.parseIntOrNegative(errorCode);
                    } else if ("errorDesc".equals(name)) {
                        mErrorDesc = xmlPullParser.nextText();
                    }
                    break;
                case 3:
                    // Creates the list lazily when no "accounts" wrapper was seen. The null check
                    // skips an "account" end tag whose item was never created.
                    if ("account".equals(name)) {
                        if (accounts == null) {
                            accounts = new ArrayList<>();
                        }
                        if (item != null) {
                            accounts.add(item);
                        }
                    }
                    break;
                default:
                    // do nothing
            }
            // After nextText() the parser sits on the field's end tag, so next() moves past it
            // without the end tag being handled again.
            eventType = xmlPullParser.next();
        }
    }
}
