/*
 * Checks with the server whether a nickname is already taken, using the same checkNickname
 * endpoint and request element as the child-registration variant, but sending version "51200". The
 * constructor sets the inherited auth type to 0 and registers one error code. pack writes the
 * nickname and language code. unPack stores the existNickname text on success, or the error code
 * and description on failure. getResultBundle exposes that text under "isExistNickname".
 */
package com.huawei.hwid.core.model.http.request;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.ixdario.fido.asmapi.NumberUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * 校验昵称
 * 
 */

public class CheckNicknameRequest extends HttpRequest {
	private static final String TAG = "CheckNicknameRequest";
	private static final String TAG_EXIST_NICKNAME = "existNickname";
	private static final String TAG_LANGUAGE_CODE = "languageCode";
	private static final String TAG_NICKNAME = "nickname";
	private static final String TAG_REQUESTNAME = "CheckNicknameReq";
	private String isNicknameExist;
	/**
	 * Built by the field initializer from the inherited HTTPS base URL before the constructor
	 * runs.
	 */
	private String mHostUrl = getBaseURLHttps() + "/IUserInfoMng/checkNickname";
	private String mNickName;

	public CheckNicknameRequest(String nickName) {
		mAuthType = 0;
		mNickName = nickName;
        addUIHandlerErrorCode(70005003);
	}

	@Override
	public String getHostUrl() {
		return mHostUrl;
	}

	@Override
	public String pack() throws IllegalArgumentException,
			IllegalStateException, IOException {
		// Closed in the finally block. A close failure is only logged, so the packed string is
		// still returned.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			XmlSerializer serializer = XMLPackUtil.createXmlSerializer(out);
			serializer.startDocument("UTF-8", true);
			serializer.startTag(null, TAG_REQUESTNAME);
			XMLPackUtil.setTextIntag(serializer, "version",
					"51200");
			XMLPackUtil.setTextIntag(serializer, TAG_NICKNAME, mNickName);
			// The language comes from the application-wide context, because this request stores no
			// Context of its own.
			XMLPackUtil.setTextIntag(serializer, TAG_LANGUAGE_CODE, getLangCode(ApplicationContext.getInstance().getContext()));
			serializer.endTag(null, TAG_REQUESTNAME);
			serializer.endDocument();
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
	public void unPack(String value) throws XmlPullParserException,
			IOException {
		XmlPullParser pullParser = XMLPackUtil.createXmlPullParser(value
				.getBytes("UTF-8"));
		int eventType = pullParser.getEventType();
		while (XmlPullParser.END_DOCUMENT != eventType) {
			String nodeName = pullParser.getName();
			// The empty branch skips START_DOCUMENT; only START_TAG events are examined.
			if (0 == eventType) {
			} else {
				if (XmlPullParser.START_TAG == eventType) {
					if ("result".equals(nodeName)) {
						mResultCode = NumberUtil.parseIntOrNegative(pullParser
								.getAttributeValue(null,
										"resultCode"));
					}
					// While mResultCode is 0, only existNickname is read. After a non-zero result,
					// errorCode and errorDesc are read instead.
					if (0 == mResultCode) {
						if (TAG_EXIST_NICKNAME.equals(nodeName)) {
							isNicknameExist = pullParser.nextText();
							// Logs only a fixed message, not the value that was read.
							LogX.i(TAG, "isNicknameExist", true);
						}
					} else if ("errorCode".equals(nodeName)) {
						mErrorCode = NumberUtil.parseIntOrNegative(pullParser.nextText());
					} else if ("errorDesc".equals(nodeName)) {
						mErrorDesc = pullParser.nextText();
					}
				}
			}
			eventType = pullParser.next();
		}
	}
 
	@Override
	public Bundle getResultBundle() {
		Bundle bundle = super.getResultBundle();
		// Null when the reply had no existNickname element or reported a failure.
		bundle.putString("isExistNickname", isNicknameExist);
		return bundle;
	}
	
	//CHECKSTYLE:OFF
    public String getLangCode(Context context) {
        // Resolves the language code through BaseUtil for the given context.
        return BaseUtil.getLanguageCode(context);
    }
    //CHECKSTYLE:ON
}
