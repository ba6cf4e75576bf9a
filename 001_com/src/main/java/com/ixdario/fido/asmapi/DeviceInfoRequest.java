/*
 * Fetches the user's registered devices from the getDeviceInfo service as an authorized XML
 * request. pack writes the body from the user id, client type, service flag, this device's id and
 * its language code. unPack reads the reply and fills deviceInfoList through parseStartTag and
 * parseEndTag, which share the current DeviceInfo and the inDeviceInfoTag flag. getResultBundle
 * then hands the list out under devicesInfo. unPack first resets the list, the entry and the flag,
 * so each reply is parsed from an empty state.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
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
 * get device info request
 *
 */
public class DeviceInfoRequest extends HttpRequest {
    public String reqClientType = "7";
    public String extSrvInfoFlag = "1000000000000000";

    public String userId;

    public String hostUrl;

    public DeviceInfo deviceInfo;

    /**
     * True between a DeviceInfo start tag and its end tag; only then are child tags copied into
     * deviceInfo.
     */
    public boolean inDeviceInfoTag;

    public ArrayList<DeviceInfo> deviceInfoList;

    /**
     * DeviceInfoRequest
     *
     * @param userId userId
     */
    public DeviceInfoRequest(String userId) {
        hostUrl = this.getBaseURLHttps() + "/IUserDeviceMng/getDeviceInfo";
        this.setNeedAuthorize(true);
        setUserID(userId);
    }

    /**
     * getDeviceInfoList
     *
     * @return ArrayList
     */
    public ArrayList<DeviceInfo> getDeviceInfoList() {
        return deviceInfoList;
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
        Bundle resultBundle = super.getResultBundle();
        // The list is null when unPack has not run or the reply had no deviceInfoList element.
        resultBundle.putParcelableArrayList("devicesInfo", getDeviceInfoList());
        return resultBundle;
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException,
            IOException {
        // The finally block closes the stream on success and on failure. A close error is only
        // logged, so it does not replace the returned text or an exception thrown while packing.
        ByteArrayOutputStream streamSrc = new ByteArrayOutputStream();
        try {
            XmlSerializer serialize = XMLPackUtil.createFastXmlSerializer(streamSrc);
            serialize.startDocument("UTF-8", true);
            serialize.startTag(null, "GetDeviceInfoReq");
            XMLPackUtil.setTextIntag(serialize, "version", "60101");
            XMLPackUtil.setTextIntag(serialize, "userID",userId);
            XMLPackUtil.setTextIntag(serialize, "reqClientType", reqClientType);

            XMLPackUtil.setTextIntag(serialize, "extSrvInfoFlag", extSrvInfoFlag);
            // The device id is read at pack time from the registered device info for the current
            // global site id.
            String deviceID = DeviceInfo.getRegisterDeviceInfo(ApplicationContext.getInstance()
                .getContext(), BaseUtil.getGlobalSiteId(ApplicationContext.getInstance().getContext())).getDeviceID();
            XMLPackUtil.setTextIntag(serialize, "deviceID", deviceID);
            XMLPackUtil.setTextIntag(serialize, "languageCode", getLangCode(ApplicationContext.getInstance().getContext()));
            serialize.endTag(null, "GetDeviceInfoReq");
            serialize.endDocument();
            return streamSrc.toString("UTF-8");
        } finally {
            try {
                streamSrc.close();
            } catch (IOException e) {
                LogX.e("GetDeviceInfoRequest", "updataDeviceInfoRequest pack error", true);
            }
        }
    }

    @Override
    public void unPack(String unpackstr)
            throws XmlPullParserException, IOException {
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(unpackstr.getBytes("UTF-8"));
        int type = parser.getEventType();
        int code = 0;
        String tagname;
        deviceInfo = null;
        deviceInfoList = null;
        inDeviceInfoTag = false;
        while (type != XmlPullParser.END_DOCUMENT) {
            tagname = parser.getName();
            switch (type) {
                case XmlPullParser.START_TAG:
                    if ("result".equals(tagname)) {
                        // Only the result tag sets mResultCode, but the check below runs for every
                        // start tag, including the result tag itself.
                        mResultCode = NumberUtil.parseIntOrNegative(parser.getAttributeValue(null,
                                "resultCode"));
                    }
                    // A zero code routes tags to device parsing; any other code reads only
                    // errorCode and errorDesc and skips device entries.
                    if (mResultCode == 0) {
                        parseStartTag(tagname, parser);
                    } else {
                        if ("errorCode".equals(tagname)) {
                            // nextText moves the parser to the element's end tag, so the next() at
                            // the loop's end continues after that element.
                            code = NumberUtil.parseIntOrNegative(parser.nextText());
                            mErrorCode = code;
                        } else if ("errorDesc".equals(tagname)) {
                            mErrorDesc = parser.nextText();
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    parseEndTag(tagname, parser);
                    break;
                default:
                    break;
            }
            type = parser.next();
        }
    }

    public final void setUserID(String userId) {
        this.userId = userId;
    }

    /**
     * Other tags are passed to DeviceInfo.getDeviceInfoInTag only inside a DeviceInfo element, so
     * top-level tags such as result are ignored here.
     */
    public final void parseStartTag(String tagname, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        if ("deviceInfoList".equals(tagname)) {
            deviceInfoList = new ArrayList<>();
        } else if ("DeviceInfo".equals(tagname)) {
            deviceInfo = new DeviceInfo();
            inDeviceInfoTag = true;
        } else {
            if (inDeviceInfoTag) {
                DeviceInfo.getDeviceInfoInTag(parser, deviceInfo, tagname);
            }
        }
    }

    /**
     * Closing a DeviceInfo appends the current entry and leaves the entry scope. This relies on an
     * earlier deviceInfoList start tag having created the list.
     */
    public final void parseEndTag(String tagname, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        if ("deviceInfoList".equals(tagname)) {
            HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext());
        } else if ("DeviceInfo".equals(tagname)) {
            deviceInfoList.add(deviceInfo);
            inDeviceInfoTag = false;
        }
    }
}
