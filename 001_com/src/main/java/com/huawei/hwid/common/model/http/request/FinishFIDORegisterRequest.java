/*
 * Builds an XML request that completes a FIDO authentication on the server and parses the reply
 * for a new ID token and a fingerST value. The request carries the auth type, scene, risk-free
 * key, ID token, credentials and server data, along with device details. The constructor captures
 * all inputs and device data, and pack() serializes them. unPack() fills the result and error
 * fields and, on success, hands each start tag to getSendListReqResult. getResultBundle() then
 * exposes the two reply values next to the base result.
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

import hwid.core.common.device.uuid.UuidValidator;
import hwid.core.account.util.AccountMasker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Register final result request.
 * 
 */
public class FinishFIDORegisterRequest  extends HttpRequest {

	/**
	 * AuthType.
	 */
	public static final String TAG_AUTH_TYPE = "authType";

	/**
	 * SceneId.
	 */
	public static final String TAG_SCENE_ID = "sceneID";

	/**
	 * riskfreeKey.
	 */
	public static final String TAG_RISK_FREE_KEY = "riskfreeKey";

    /**
     *idToken.
     */
    public static final String TAG_IDTOKEN = "idToken";

	/**
	 * Credentials.
	 */
	public static final String TAG_CREDENTIALS = "credentials";

	/**
	 * ServerData.
	 */
	public static final String TAG_SERVERDATA = "serverData";

	/**
	 * User ID.
	 */
	public static final String TAG_USER_ID = "userID";

	/**
	 * UUID.
	 */
	public static final String TAG_UUID = "uuid";

	/**
	 * OsVersion.
	 */
	public static final String TAG_OS_VERSION = "osVersion";

	/**
	 * DeviceInfo.
	 */
	public static final String TAG_DEVICE_INFO = "deviceInfo";

	/**
	 * HTTP URL.
	 */
	public String mHostUrl = getBaseURLHttps() + "/IDM/finishFIDOAuth";

	/**
	 * Serialized as its decimal string in the authType element.
	 */
	public int mAuthType;

	public String mCredentials;

	public String mServerData;

	public String mUserId;

	public int mSceneId;

	public String mUUID;

	public DeviceInfo mDeviceInfo;

	public String mOsVersion;

	/**
	 * ID token read from a successful reply, kept apart from idToken below, which holds the token
	 * that was passed in and sent.
	 */
	public String mIdToken;

	/**
	 * ID token given to the constructor and written to the request's idToken element.
	 */
	public String idToken;

	public String mRiskFreeKey;

	/**
	 * fingerST value read from a successful reply.
	 */
	public String mFingerST;

	/**
	 * Request name.
	 */
	public static final String TAG_REQUESTNAME = "FinishFIDOAuthReq";

	public static final String TAG = "FinishFIDORegisterRequest";

	/**
	 * Total init.
	 * 
	 * @param context
	 *            context
	 */
	public FinishFIDORegisterRequest(final Context context, int authType, String credentials,
                                     String serverData, int sceneID, String userId, String riskFreeKey, String idToken) {
		this.mAuthType = authType;
		this.mCredentials = credentials;
		this.mServerData = serverData;

		// Unlike the delete request, this takes device info from DeviceInfo.getDeviceInfo, with no
		// site ID.
		mDeviceInfo = DeviceInfo.getDeviceInfo(context);
		String uuid = TerminalInfo.getUUid(context);
		// The UUID is validated once here, before it is stored and later sent.
		UuidValidator.validate(uuid);
		mUUID = uuid;
		mOsVersion = TerminalInfo.getAndroidOsVersion();

		this.mSceneId = sceneID;
		this.mUserId = userId;
		this.mRiskFreeKey = riskFreeKey;
		this.idToken = idToken;
	}

	/**
	 * get url.
	 * 
	 * @return url
	 */
	@Override
	public String getHostUrl() {
		return mHostUrl;
	}

	@Override
	public String getLangCode(Context context) {
		return BaseUtil.getLanguageCode(context);
	}

	@Override
	public Bundle getResultBundle() {
		Bundle bundle = super.getResultBundle();
		// Both keys carry the values unPack read from the reply, or null when nothing set them.
		bundle.putString(TAG_IDTOKEN, mIdToken);
		bundle.putString("fingerST", mFingerST);
		return bundle;
	}

	/**
	 * Package the register request.
	 * 
	 * @return xml format request
	 * @throws IllegalArgumentException
	 *             IllegalArgumentException
	 * @throws IllegalStateException
	 *             IllegalStateException
	 * @throws IOException
	 *             IOException
	 */
	@Override
	public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
		String xmlTag = TAG_REQUESTNAME;

		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		try {
			XmlSerializer xmlSer = XMLPackUtil.createXmlSerializer(byteArrayOutputStream);
			xmlSer.startDocument("UTF-8", true);
			xmlSer.startTag(null, xmlTag);
			XMLPackUtil.setTextIntag(xmlSer, "version", "60101");
			// The integers go out as decimal text, e.g. authType 2 is written as "2" and sceneID 0
			// as "0".
			XMLPackUtil.setTextIntag(xmlSer, TAG_AUTH_TYPE, String.valueOf(mAuthType));
			XMLPackUtil.setTextIntag(xmlSer, TAG_SCENE_ID, String.valueOf(mSceneId));
			XMLPackUtil.setTextIntag(xmlSer, TAG_RISK_FREE_KEY, mRiskFreeKey);
			// The request side token (idToken) is sent here, not mIdToken, which is only filled
			// from the reply.
			XMLPackUtil.setTextIntag(xmlSer, TAG_IDTOKEN, idToken);
			XMLPackUtil.setTextIntag(xmlSer, TAG_CREDENTIALS, mCredentials);
			XMLPackUtil.setTextIntag(xmlSer, TAG_SERVERDATA, mServerData);
			XMLPackUtil.setTextIntag(xmlSer, TAG_USER_ID, mUserId);
			XMLPackUtil.setTextIntag(xmlSer, TAG_UUID, mUUID);
			XMLPackUtil.setTextIntag(xmlSer, TAG_OS_VERSION, mOsVersion);
			// A null mDeviceInfo omits the whole deviceInfo element.
			if (mDeviceInfo != null) {
				xmlSer.startTag(null, TAG_DEVICE_INFO);
				DeviceInfo.setDeviceInfoInTag(xmlSer, mDeviceInfo);
				xmlSer.endTag(null, TAG_DEVICE_INFO);
			}

			xmlSer.endTag(null, xmlTag);
			xmlSer.endDocument();
			return byteArrayOutputStream.toString("UTF-8");
		} finally {
			try {
				byteArrayOutputStream.close();
			} catch (IOException e) {
				LogX.e(TAG, e.getClass().getSimpleName(), true);
			}
		}
	}

	/**
	 * Unpackage the response from server.
	 * 
	 * @param xmlSeqData
	 *            xml format response
	 * @throws XmlPullParserException
	 *             XmlPullParserException
	 * @throws IOException
	 *             IOException
	 */
	@Override
	public void unPack(String xmlSeqData) throws XmlPullParserException, IOException {
		LogX.i(TAG, "enter unPack", true);
		XmlPullParser pullParser = XMLPackUtil.createXmlPullParser(xmlSeqData.getBytes("UTF-8"));

		int eventType = pullParser.getEventType();
		while (XmlPullParser.END_DOCUMENT != eventType) {
			String name = pullParser.getName();
			switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					// first tag result begin read result code
					if ("result".equals(name)) {
						// The code is read from the result element's attribute and mirrored into
						// mErrorCode, so a failure reply without an errorCode child still reports
						// it.
						mResultCode = AccountMasker.parseInt(pullParser.getAttributeValue(null, "resultCode"));
						mErrorCode = mResultCode;
					}
					LogX.i(TAG, "finishFIDOAuth, ResultCode: " + mResultCode, true);

					// On success, every start tag, result included, is offered to
					// getSendListReqResult, which picks out only idToken and fingerST.
					if (mResultCode == 0) {
						getSendListReqResult(pullParser, name);
						break;
					}

					// Error details are read only while mResultCode is non-zero; nextText leaves
					// the parser on the end tag, which next() then steps past.
					if ("errorCode".equals(name)) {
						mErrorCode = AccountMasker.parseInt(pullParser.nextText());
					} else if ("errorDesc".equals(name)) {
						mErrorDesc = pullParser.nextText();
					}

					break;
				default:
					break;
			}
			eventType = pullParser.next();
		}
	}

	/**
	 * <br>Description: get send list info.
	 *
	 * @param pullParser
	 * @param name
	 */
	private void getSendListReqResult(XmlPullParser pullParser, String name) {
		// Any Throwable is caught and only logged, not rethrown, so a bad idToken or fingerST
		// element leaves that field as it was.
		try {
			if (TAG_IDTOKEN.equals(name)) {
				mIdToken = pullParser.nextText();
			}
			// This check is separate from the idToken one, so every name other than fingerST,
			// idToken included, reaches the "do nothing" log.
			if ("fingerST".equals(name)) {
				mFingerST = pullParser.nextText();
			} else {
				LogX.i(TAG, "do nothing for node: " + name, false);
			}
		} catch (Throwable e) {
			LogX.i(TAG, "getSendListReqResult error " + e.getClass().getSimpleName(), true);
		}
	}
}
