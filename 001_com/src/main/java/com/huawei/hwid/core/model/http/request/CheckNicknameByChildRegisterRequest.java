/*
 * Asks the server whether a nickname already exists, for use during child registration, and keeps
 * the server's answer as raw text. The constructor sets the inherited auth type to 0, stores the
 * nickname and registers one error code. pack writes the nickname, the version LOWER_VERSION and
 * the language code. unPack reads the result code and then, depending on it, either the
 * existNickname text or the error fields. getResultBundle returns that text under
 * "isExistNickname".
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

public class CheckNicknameByChildRegisterRequest extends HttpRequest {
	private static final String TAG_EXIST_NICKNAME = "existNickname";
	private static final String TAG_LANGUAGE_CODE = "languageCode";
	private static final String TAG_NICKNAME = "nickname";
	private static final String TAG_REQUESTNAME = "CheckNicknameReq";
	/**
	 * Public constant that pack sends as the version value of this request.
	 */
	public static final String LOWER_VERSION = "10000";
	private String isNicknameExist;
	private String nickname;
	private static final String TAG = "CheckNicknameRequest";
	private String mHostUrl = getBaseURLHttps() + "/IUserInfoMng/checkNickname";

	public CheckNicknameByChildRegisterRequest(String nickname) {
		// Writes the inherited auth-type field; any meaning of 0 is defined in the base class.
		mAuthType = 0;
		this.nickname = nickname;
		addUIHandlerErrorCode(70005003);
	}

	@Override
	public String pack() throws IllegalArgumentException,
			IllegalStateException, IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			XmlSerializer serializer = XMLPackUtil.createXmlSerializer(out);
			serializer.startDocument("UTF-8", true);
			serializer.startTag(null, TAG_REQUESTNAME);
			XMLPackUtil.setTextIntag(serializer, "version",
					LOWER_VERSION);
			XMLPackUtil.setTextIntag(serializer, TAG_NICKNAME, nickname);
			XMLPackUtil.setTextIntag(
					serializer,
					TAG_LANGUAGE_CODE,
					getLangCode(ApplicationContext.getInstance().getContext()));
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
			// START_DOCUMENT is skipped on purpose. Only START_TAG events do any work, and every
			// event advances through next() below.
			if (0 == eventType) {
				// do nothing
			} else if (XmlPullParser.START_TAG == eventType) {
				if ("result".equals(nodeName)) {
					mResultCode = NumberUtil.parseIntOrNegative(pullParser
							.getAttributeValue(null,
									"resultCode"));
				}
				// A result code of 0 selects the success branch. Any other code reads only
				// errorCode and errorDesc, so existNickname is ignored in a failed reply.
				if (0 == mResultCode) {
					if (TAG_EXIST_NICKNAME.equals(nodeName)) {
						// Kept as the raw element text, not converted to a boolean. It stays null
						// if the reply lacks the element or the result code is not 0.
						isNicknameExist = pullParser.nextText();
						LogX.i(TAG, "isNicknameExist is " + isNicknameExist, true);
					}
				} else {
					if ("errorCode".equals(nodeName)) {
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
		// The value may be null, as described for isNicknameExist.
		bundle.putString("isExistNickname", isNicknameExist);
		return bundle;
	}
}
