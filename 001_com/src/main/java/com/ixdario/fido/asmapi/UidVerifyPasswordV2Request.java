/*
 * Builds and parses an XML password check for an account user ID on top of the base HttpRequest
 * flow. The constructor fixes the HTTPS URL, asks for XML responses and authorization, stores the
 * caller's values, registers error codes and fills in device info and the login channel. pack()
 * serializes these values, and unPack() reads the reply into the inherited result code, error code
 * and description. unPack() also keeps any returned idToken, which both bundle getters then copy.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.AppInfoUtil;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class UidVerifyPasswordV2Request extends HttpRequest {

    private static final String TAG = "UIDVerifyPasswordV2Request";

    /**
     * Sent as the text of the version element at the start of every packed request.
     */
    private static final String VERSION = "60101";

    private static final String GQUERY_URL_PATH = "/IUserPwdMng/uidVerifyPasswordV2";

    private static final String USER_ID = "userID";

    private static final String GUARDIAN_USER_ID = "guardianUserID";

    private static final String PASSWORD = "password";

    private static final String APPD_ID = "appID";

    private static final String REQ_CLIENTTYPE = "reqClientType";

    private static final String DEVICE_INFO = "deviceInfo";

    private static final String LOGIN_CHANNEL = "loginChannel";

    private static final String IDTOKEN = "idToken";

    private static final String HASPWD = "hasPwd";

    private static final String SCENE_ID = "sceneID";

    public String userId;

    public String guardianUserId;
    
    public String sceneId;
    
    public String password;

    public String appId;

    public int reqClientType;

    public DeviceInfo deviceInfo;

    public String loginChannel;

    public String idToken;

    public String fullUrl;
    public String path = GQUERY_URL_PATH;
    
    /**
     * Init UIDVerifyPasswordV2Request Create UIDVerifyPasswordV2Request instance
     */
    public UidVerifyPasswordV2Request(Context context, String userId, String appId, String password,
            int reqClientType, String channel, String sceneId, String guardianUserId) {
        this.appId = HnAccountConstants.HNID_APPID;
        this.reqClientType = 7;
        // The URL is fixed here from the base HTTPS address and path, and getHostUrl() returns the
        // stored value, so changing path later has no effect.
        this.fullUrl = getBaseURLHttps() + path;
        setResponseType(ProtocalType.XMLType);
        setNeedAuthorize(true);
        this.userId = userId;
        this.appId = appId;
        this.password = password;
        this.reqClientType = reqClientType;
        this.sceneId = sceneId;
        this.guardianUserId = guardianUserId;
        
        // Registers seven error codes with the base request for UI handling; the numbers are
        // passed as they stand.
        addUIHandlerErrorCode(70002003);
        addUIHandlerErrorCode(70002057);
        addUIHandlerErrorCode(70001201);
        addUIHandlerErrorCode(70002058);
        addUIHandlerErrorCode(70002076);
        addUIHandlerErrorCode(1007);
        addUIHandlerErrorCode(70002004);

        // Runs after the other fields are stored; the raw channel argument is used only through
        // this call and is not kept.
        initDeviceAndChannel(context, channel);

    }

    /**
     * Always refreshes the device info from the context. The login channel is the fixed value when
     * DataAnalyseUtil reports an OOBE start, otherwise the channel that AppInfoUtil resolves from
     * the context and the given channel.
     */
    public final void initDeviceAndChannel(Context context, String channel) {
        this.deviceInfo = DeviceInfo.getDeviceInfo(context);
        if (DataAnalyseUtil.isFromOOBE()) {
            this.loginChannel = "8000000";
        } else {
            this.loginChannel = AppInfoUtil.getAppChannel(context, channel);
        }
    }

    @Override
    public Bundle getBasicInfo() {
        Bundle bundle = super.getBasicInfo();
        // idToken stays null until unPack() reads one, and the password goes under the hasPwd key.
        bundle.putString(IDTOKEN, idToken);
        bundle.putString(HASPWD, password);
        return bundle;
    }

    @Override
    public String getHostUrl() {
        return fullUrl;
    }

    @Override
    public String getLangCode(Context ctx) {
        return BaseUtil.getLanguageCode(ctx);
    }

    @Override
    public Bundle getResultBundle() {
        Bundle mBundle = super.getResultBundle();
        mBundle.putString(IDTOKEN, idToken);
        return mBundle;
    }

    @Override
    public void unPack(String responseBody) throws XmlPullParserException, IOException {
        // A null responseBody fails here with a NullPointerException before any parsing starts.
        XmlPullParser xmlpull = XMLPackUtil.createXmlPullParser(responseBody.getBytes("UTF-8"));
        int type = xmlpull.getEventType();
        String name;
        while (XmlPullParser.END_DOCUMENT != type) {
            name = xmlpull.getName();
            if (XmlPullParser.START_TAG == type) {
                if ("result".equals(name)) {
                    String code = xmlpull.getAttributeValue(null, "resultCode");
                    mResultCode = NumberUtil.parseIntOrNegative(code);
                }
                // The tags read depend on the result code seen so far, so the result element must
                // come before the userID, idToken and error tags. For example, with resultCode 0
                // and a userID of abc while userId is xyz, the code becomes 4097. Any later
                // idToken is then skipped, and errorCode and errorDesc tags are read instead.
                if (mResultCode == 0) {
                    if (USER_ID.equals(name)) {
                        String newUserID = xmlpull.nextText();
                        if (!userId.equals(newUserID)) {
                            mResultCode = 4097;
                        }
                    } else if (IDTOKEN.equals(name)) {
                        idToken = xmlpull.nextText();
                    }
                } else {
                    if ("errorCode".equals(name)) {
                        mErrorCode = NumberUtil.parseIntOrNegative(xmlpull.nextText());
                    } else if ("errorDesc".equals(name)) {
                        mErrorDesc = xmlpull.nextText();
                    }
                }
            }
            // nextText() leaves the parser on the end tag, so this call moves on to the following
            // event.
            type = xmlpull.next();
        }
        
    }
    
    /**
     * Writes elements in a fixed order: version, userID, optional guardianUserID, password, appID,
     * reqClientType, optional nested deviceInfo, loginChannel and optional sceneID. The optional
     * ones are left out when empty or null.
     */
    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            XmlSerializer xs = XMLPackUtil.createXmlSerializer(baos);
            xs.startDocument("UTF-8", true);
            xs.startTag(null, "UidVerifyPasswordV2Req");
            XMLPackUtil.setTextIntag(xs, "version", VERSION);
            XMLPackUtil.setTextIntag(xs, USER_ID, userId);

            if (!TextUtils.isEmpty(guardianUserId)) {
                XMLPackUtil.setTextIntag(xs, GUARDIAN_USER_ID, guardianUserId);
            }

            XMLPackUtil.setTextIntag(xs, PASSWORD, password);

            XMLPackUtil.setTextIntag(xs, APPD_ID, appId);
            XMLPackUtil.setTextIntag(xs, REQ_CLIENTTYPE, String.valueOf(reqClientType));

            if (null != deviceInfo) {
                xs.startTag(null, DEVICE_INFO);
                DeviceInfo.setDeviceInfoInTag(xs, deviceInfo);
                xs.endTag(null, DEVICE_INFO);
            }
            XMLPackUtil.setTextIntag(xs, LOGIN_CHANNEL, loginChannel);

            if (!TextUtils.isEmpty(sceneId)) {
                XMLPackUtil.setTextIntag(xs, SCENE_ID, sceneId);
            }
            
            xs.endTag(null, "UidVerifyPasswordV2Req");
            xs.endDocument();
            // The string is built before the finally block runs, and a failure while closing is
            // only logged, never replacing the result.
            return baos.toString("UTF-8");
        } finally {
            try {
                baos.close();
            } catch (IOException e) {
                LogX.e(TAG, e.getClass().getSimpleName(), true);
            }
        }
    }


}
