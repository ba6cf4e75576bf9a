/*
 * Builds and parses the XML exchange for the checkDevice call, and checks that a successful
 * response is signed by the server. pack writes the account, client type, device UUID, language
 * and a fresh random salt, and keeps the salt on the instance. unPack passes each element inside
 * CheckDeviceRsp to a SignatureVerifier, which rebuilds the signed string and checks resultDigest
 * against it only when the echoed salt equals the one sent. When verification fails, the
 * bind-device flag read from the response is overwritten with 1. The flag is broadcast locally
 * whenever getBindFlag or getResultBundle is called, so pack must run before unPack on the same
 * instance.
 */
package com.hihonor.hnid.common.model.http.request;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixdario.fido.asmapi.HnIdEncrypter;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.CommonUtil;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.VerifySignatureUtil;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class CheckDeviceRequest extends HttpRequest {
    private static final String LOG_TAG = "CheckDeviceRequest";
    private static final String TAG_ACCOUNT_TYPE = "accountType";
    private static final String TAG_ALGORITHM = "algorithm";
    private static final String TAG_AUTH_CODE = "authCode";
    private static final String TAG_BIND_DEVICE_REQUEST = "bindDeviceFlag";
    private static final String TAG_CHECKDEVICERSP = "CheckDeviceRsp";
    private static final String TAG_LANGUAGE_CODE = "languageCode";
    private static final String TAG_REQUESTNAME = "CheckDeviceReq";
    private static final String TAG_REQ_CLIENT_TYPE = "reqClientType";
    private static final String TAG_RESULTDIGEST = "resultDigest";
    private static final String TAG_SALT = "salt";
    private static final String TAG_USER_ACCOUNT = "userAccount";
    private static final String TAG_UUID = "uuid";
    private String mAccountType;
    private Context mContext;
    /**
     * The endpoint path is appended to the shared HTTPS base URL once, when the instance is
     * created.
     */
    private String mHostUrl = (getBaseURLHttps() + "/IUserDeviceMng/checkDevice");
    /**
     * Stays empty until a response supplies bindDeviceFlag or unPack overrides it; getBindFlag
     * then falls back to a default because an empty string does not parse as a number.
     */
    private String mBindDeviceFlag = "";
    private String mReqClientType = "7";
    /**
     * Set by pack and compared with the salt echoed in the response; it is null until pack has
     * run.
     */
    private String mSalt;
    private String mUserAccount;

    /**
     * Collects the key/value pairs of one response and decides whether the resultDigest signature
     * matches them. Use one instance per unPack call, because the pair list only grows.
     */
    public static class SignatureVerifier {
        private boolean mInCheckDeviceRsp = false;
        private List<Pair<String, String>> mKeyValueList = new ArrayList<>();
        private String mSalt;
        private String mSign;

        /**
         * Sorts the given list in place by key in ascending String order and returns that same
         * list; pair values play no part in the order.
         */
        public static List<Pair<String, String>> sortByKey(List<Pair<String, String>> pairs) {
            Collections.sort(pairs, new Comparator<Pair<String, String>>() {
                @Override
                public int compare(Pair<String, String> rhs, Pair<String, String> lhs) {
                    return rhs.first.compareTo(lhs.first);
                }
            });
            return pairs;
        }

        /**
         * Only the CheckDeviceRsp element switches collection on. It is called after the element's
         * own text is handled, so the wrapper tag itself is never added as a pair.
         */
        public void onStartTag(String name) {
            if (CheckDeviceRequest.TAG_CHECKDEVICERSP.equals(name)) {
                this.mInCheckDeviceRsp = true;
            }
        }

        public void onEndTag(String name) {
            if (CheckDeviceRequest.TAG_CHECKDEVICERSP.equals(name)) {
                this.mInCheckDeviceRsp = false;
            }
        }

        /**
         * resultDigest is held apart as the signature and left out of the signed pairs. salt is
         * both remembered and kept in the list, so it is part of the signed content.
         */
        public void addKeyValue(String key, String value) throws XmlPullParserException, IOException {
            if (CheckDeviceRequest.TAG_RESULTDIGEST.equals(key)) {
                this.mSign = value;
                return;
            }
            if ("salt".equals(key)) {
                this.mSalt = value;
            }
            this.mKeyValueList.add(new Pair(key, value));
        }

        /**
         * Returns false when the response carried no salt or a different salt than expected.
         * Example: the pairs salt=abc and bindDeviceFlag=0 are sorted and joined into
         * "bindDeviceFlag=0&salt=abc", which is then verified against mSign with the built-in
         * public key.
         */
        public boolean verifySign(String salt) {
            if (this.mSalt != null) {
                if (this.mSalt.equals(salt)) {
                    // Signed content is the key-sorted "key=value" pairs joined by '&'
                    StringBuilder tempStr = new StringBuilder();
                    List<Pair<String, String>> keyValueList = sortByKey(this.mKeyValueList);
                    int length = keyValueList.size();
                    for (int i = 0; i < length; i++) {
                        tempStr.append(keyValueList.get(i).first).append("=").append(keyValueList.get(i).second);
                        if (i != length - 1) {
                            tempStr.append('&');
                        }
                    }
                    if (VerifySignatureUtil.verify(tempStr.toString(), this.mSign, VerifySignatureUtil.PUBLIC_KEY)) {
                        return true;
                    }
                }
            }
            return false;
        }

        public boolean inCheckDeviceRsp() {
            return this.mInCheckDeviceRsp;
        }
    }

    /**
     * The account must be stored before setAccountType runs, because that method derives the type
     * from mUserAccount when none is given. An empty reqClientType keeps the default "7".
     */
    public CheckDeviceRequest(Context context, String userAccount, String accountType, String reqClientType) {
        this.mContext = context;
        setUserAccount(userAccount);
        setAccountType(accountType);
        if (!TextUtils.isEmpty(reqClientType)) {
            this.mReqClientType = reqClientType;
        }
        setIsUIHandlerAllErrCode(true);
    }

    /**
     * Sends the current flag, which may still be empty, through LocalBroadcastManager, so only
     * receivers in this process get it.
     */
    private void sendBindDeviceFlagByBroadcast() {
        LogX.i(LOG_TAG, "sendBindDeviceFlagByBroadcast mBindDeviceFlag:" + this.mBindDeviceFlag, true);
        Intent intent = new Intent("com.hihonor.id.inner.check.device.success");
        intent.putExtra(TAG_BIND_DEVICE_REQUEST, this.mBindDeviceFlag);
        LocalBroadcastManager.getInstance(ApplicationContext.getInstance().getContext()).sendBroadcast(intent);
    }

    /**
     * Handles one START_TAG. The result element sets mResultCode from its attribute. While that
     * code is 0, each element inside CheckDeviceRsp has its text consumed with nextText and
     * recorded; on a non-zero code only errorCode and errorDesc are read.
     */
    private void xmlStarTag(String nodeName, XmlPullParser parser, SignatureVerifier verifier) throws IOException, XmlPullParserException {
        if ("result".equals(nodeName)) {
            this.mResultCode = CommonUtil.paseInt(parser.getAttributeValue(null, "resultCode"));
        }
        if (this.mResultCode == 0) {
            if (verifier.inCheckDeviceRsp()) {
                String value = parser.nextText();
                verifier.addKeyValue(nodeName, value);
                if (TAG_BIND_DEVICE_REQUEST.equals(nodeName)) {
                    this.mBindDeviceFlag = value;
                }
            }
        } else if ("errorCode".equals(nodeName)) {
            this.mErrorCode = CommonUtil.paseInt(parser.nextText());
        } else if ("errorDesc".equals(nodeName)) {
            this.mErrorDesc = parser.nextText();
        }
        verifier.onStartTag(nodeName);
    }

    /**
     * Plain delegate to unPack.
     */
    public void hanldunpack(String unPackData) throws XmlPullParserException, IOException {
        unPack(unPackData);
    }

    /**
     * Returns the numeric flag from the response when it parses. Otherwise it returns 2 for error
     * 70002001 and 1 for anything else; for example, an empty flag with error 70002001 gives 2.
     * Each call also broadcasts the flag.
     */
    public int getBindFlag() {
        // Used only when the received flag is not a number
        int retFlag = 70002001 == this.mErrorCode ? 2 : 1;
        try {
            retFlag = Integer.parseInt(this.mBindDeviceFlag);
        } catch (NumberFormatException e) {
            LogX.e(LOG_TAG, "get bind flag NumberFormatException", true);
        }
        sendBindDeviceFlagByBroadcast();
        return retFlag;
    }

    @Override
    public void unPack(String xmlStr) throws XmlPullParserException, IOException {
        // A new verifier per call keeps pairs from earlier responses out of the signed string.
        SignatureVerifier verifier = new SignatureVerifier();
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(xmlStr.getBytes("UTF-8"));
        // In XmlPullParser, event 1 is END_DOCUMENT, 2 is START_TAG and 3 is END_TAG.
        for (int event = parser.getEventType(); 1 != event; event = parser.next()) {
            String nodeName = parser.getName();
            switch (event) {
                case 2:
                    xmlStarTag(nodeName, parser, verifier);
                    break;
                case 3:
                    verifier.onEndTag(nodeName);
                    break;
            }
        }
        // A successful result whose salt or signature does not check out is treated as flag 1.
        // Otherwise, error 70002076, which is logged as a frozen account, is passed on as the flag
        // value itself.
        if (this.mResultCode == 0 && !verifier.verifySign(this.mSalt)) {
            this.mBindDeviceFlag = String.valueOf(1);
            LogX.e(LOG_TAG, "Failed to verify the digital signature of CheckDevice response.", true);
        } else if (70002076 == this.mErrorCode) {
            LogX.i(LOG_TAG, "account is forzen.", true);
            this.mBindDeviceFlag = String.valueOf(70002076);
        }
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            XmlSerializer serializer = XMLPackUtil.createXmlSerializer(stream);
            serializer.startDocument("UTF-8", Boolean.TRUE);
            serializer.startTag(null, TAG_REQUESTNAME);
            XMLPackUtil.setTextIntag(serializer, "version", "60101");
            XMLPackUtil.setTextIntag(serializer, "userAccount", this.mUserAccount);
            XMLPackUtil.setTextIntag(serializer, "accountType", this.mAccountType);
            XMLPackUtil.setTextIntag(serializer, "reqClientType", this.mReqClientType);
            XMLPackUtil.setTextIntag(serializer, "uuid", HnIdEncrypter.keepRaw(TerminalInfo.getUUid(this.mContext)));
            XMLPackUtil.setTextIntag(serializer, "languageCode", getLangCode(this.mContext));
            // A new salt is generated on every call, so packing again before the response is
            // unpacked replaces the salt the response will be checked against.
            this.mSalt = VerifySignatureUtil.generateRandom192();
            XMLPackUtil.setTextIntag(serializer, "salt", this.mSalt);
            XMLPackUtil.setTextIntag(serializer, "algorithm", String.valueOf(VerifySignatureUtil.getAlgorithmFlag()));
            serializer.endTag(null, TAG_REQUESTNAME);
            serializer.endDocument();
            return stream.toString("UTF-8");
        } finally {
            try {
                stream.close();
            } catch (IOException e) {
                LogX.e(LOG_TAG, e.getClass().getSimpleName(), true);
            }
        }
    }

    @Override
    public String getHostUrl() {
        return this.mHostUrl;
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    /**
     * With an empty argument, the type is worked out from the stored user account by
     * BaseUtil.checkAccountType.
     */
    public void setAccountType(String accountType) {
        if (TextUtils.isEmpty(accountType)) {
            this.mAccountType = BaseUtil.checkAccountType(this.mUserAccount);
        } else {
            this.mAccountType = accountType;
        }
    }

    public void setUserAccount(String userAccount) {
        this.mUserAccount = userAccount;
    }

    public String getPack() throws IllegalArgumentException, IllegalStateException, IOException {
        return pack();
    }

    /**
     * Adds the bind flag under the bindDeviceFlag key and also broadcasts it, so reading the
     * bundle has a side effect.
     */
    @Override
    public Bundle getResultBundle() {
        Bundle valueBundle = super.getResultBundle();
        valueBundle.putString(TAG_BIND_DEVICE_REQUEST, this.mBindDeviceFlag);
        sendBindDeviceFlagByBroadcast();
        return valueBundle;
    }
}
