/*
 * Builds the XML request that asks the server at /IDM/getFIDORecords about a user's records for
 * one auth type on this device, and reads the reply back into fields. The constructor takes device
 * info, the device uuid and the Android OS version from the context. pack() writes these together
 * with a fixed version value. unPack() fills the result code, the allow flag and the credential
 * IDs, or the error code and description. getResultBundle() then hands the two parsed reply values
 * to the caller.
 */
package com.huawei.hwid.common.model.http.request;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hwid.common.datatype.DeviceInfo;
import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.TerminalInfo;
import com.huawei.hwid.common.util.XMLPackUtil;
import com.huawei.hwid.common.util.log.LogX;

import support.core.base.data.check.ParamChecker;
import support.core.ui.util.AccountMasker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class GetFIDORegInfoRequest extends HttpRequest
{
  public static final String TAG = "GetFIDORegInfoRequest";
  public static final String TAG_ALLOW_FIDO_AUTH = "allowFIDOAuth";
  public static final String TAG_AUTH_TYPE = "authType";
  public static final String TAG_CREDENTIALIDS = "credentialIDs";
  public static final String TAG_DEVICE_INFO = "deviceInfo";
  public static final String TAG_OS_VERSION = "osVersion";
  public static final String TAG_REQUESTNAME = "GetFIDORecordsReq";
  public static final String TAG_USER_ID = "userID";
  public static final String TAG_UUID = "uuid";
  public DeviceInfo mDeviceInfo;
  /**
   * Built once per instance when the field initializer runs, by appending the fixed path to
   * whatever getBaseURLHttps() returns at that moment.
   */
  public String mHostUrl = getBaseURLHttps() + "/IDM/getFIDORecords";
  public int mAuthType;
  public String mCredentialIDs;
  public String mOsVersion;
  public int mRspAllowFIDOAuth;
  public String mUUID;
  public String mUserId;

  public GetFIDORegInfoRequest(Context context, int deviceType, String userId, int authType) {
    this.mDeviceInfo = DeviceInfo.getRegisterDeviceInfo(context, deviceType);
    this.mUserId = userId;
    this.mAuthType = authType;
    String uuid = TerminalInfo.getUUid(context);
    ParamChecker.checkNotNull(uuid);
    this.mUUID = uuid;
    this.mOsVersion = TerminalInfo.getAndroidOsVersion();
  }

  @Override
  public String getHostUrl() {
    return this.mHostUrl;
  }

  @Override
  public String getLangCode(Context context) {
    return BaseUtil.getLanguageCode(context);
  }

  @Override
  public Bundle getResultBundle() {
    Bundle resultBundle = super.getResultBundle();
    // The keys match the reply's tag names. If unPack never saw those tags, or the result was not
    // 0, the bundle holds 0 and null.
    resultBundle.putInt("allowFIDOAuth", this.mRspAllowFIDOAuth);
    resultBundle.putString("credentialIDs", this.mCredentialIDs);
    return resultBundle;
  }

  @Override
  public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    try {
      XmlSerializer serializer = XMLPackUtil.createXmlSerializer(stream);
      serializer.startDocument("UTF-8", true);
      serializer.startTag(null, "GetFIDORecordsReq");
      XMLPackUtil.setTextIntag(serializer, "version", "60101");
      XMLPackUtil.setTextIntag(serializer, "authType", String.valueOf(this.mAuthType));
      XMLPackUtil.setTextIntag(serializer, "uuid", this.mUUID);
      XMLPackUtil.setTextIntag(serializer, "userID", this.mUserId);
      XMLPackUtil.setTextIntag(serializer, "osVersion", this.mOsVersion);
      // When no device info was obtained, the deviceInfo element is left out entirely instead of
      // being written empty.
      if (this.mDeviceInfo != null) {
        serializer.startTag(null, "deviceInfo");
        DeviceInfo.setDeviceInfoInTag(serializer, this.mDeviceInfo);
        serializer.endTag(null, "deviceInfo");
      }
      serializer.endTag(null, "GetFIDORecordsReq");
      serializer.endDocument();
      // The bytes are decoded with the same UTF-8 charset that startDocument declared, so the
      // string matches the XML header.
      String packstr = stream.toString("UTF-8");
      return packstr;
    } finally {
    	try {
	      // Only the exception's class name is logged, and a close failure is not rethrown, so the
	      // packed string or an earlier exception still reaches the caller.
	      stream.close();
    	} catch (IOException e) {
    	  LogX.e(TAG, e.getClass().getSimpleName(), true);
    	}
    }
  }

  @Override
  public void unPack(String response) throws XmlPullParserException, IOException {
    XmlPullParser parser = XMLPackUtil.createXmlPullParser(response.getBytes("UTF-8"));
    int eventType = parser.getEventType();
    // 1 is END_DOCUMENT, 2 is START_TAG
    while (1 != eventType)
    {
      String name = parser.getName();
      if (2 == eventType) {
        if ("result".equals(name)) {
          // The result code comes from the resultCode attribute of the result tag, not from its
          // text.
          this.mResultCode = AccountMasker.parseInt(parser.getAttributeValue(null, "resultCode"));
        }
        // This is checked on every start tag, so the result tag must come before the data tags.
        // Tags seen earlier are judged by whatever mResultCode already held.
        if (this.mResultCode == 0) {
          if ("allowFIDOAuth".equals(name))
            this.mRspAllowFIDOAuth = AccountMasker.parseInt(parser.nextText());
          else if ("credentialIDs".equals(name))
            this.mCredentialIDs = parser.nextText();
        }
        else if ("errorCode".equals(name)) {
          this.mErrorCode = AccountMasker.parseInt(parser.nextText());
        }
        else if ("errorDesc".equals(name)) {
          this.mErrorDesc = parser.nextText();
        }
      }
      // Any other event, such as text or end tags, is skipped here until END_DOCUMENT ends the
      // loop.
      eventType = parser.next();
    }
  }
}
