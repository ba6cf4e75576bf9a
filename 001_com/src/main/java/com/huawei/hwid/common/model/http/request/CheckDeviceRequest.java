package com.huawei.hwid.common.model.http.request;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.CommonUtil;
import com.huawei.hwid.common.util.TerminalInfo;
import com.huawei.hwid.common.util.VerifySignatureUtil;
import com.huawei.hwid.common.util.XMLPackUtil;
import com.huawei.hwid.common.util.log.LogX;

import hwid.core.common.device.uuid.UuidValidator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Request CheckDevice.
 */
public class CheckDeviceRequest extends HttpRequest {
	/**
	 * Log TAG.
	 */
	public static final String LOG_TAG = "CheckDeviceRequest";

	/**
	 * CheckDevice request USER_ACCOUNT tag.
	 */
	public static final String TAG_USER_ACCOUNT = "userAccount";

	/**
	 * CheckDevice request ACCOUNT_TYPE tag.
	 */
	public static final String TAG_ACCOUNT_TYPE = "accountType";

	/**
	 * CheckDevice request CLIENT_TYPE tag.
	 */
	public static final String TAG_REQ_CLIENT_TYPE = "reqClientType";

	/**
	 * CheckDevice request UUID tag.
	 */
	public static final String TAG_UUID = "uuid";

	/**
	 * CheckDevice request LANGUAGE_CODE tag.
	 */
	public static final String TAG_LANGUAGE_CODE = "languageCode";

	/**
	 * CheckDevice request AUTH_CODE tag.
	 */
	public static final String TAG_AUTH_CODE = "authCode";

	/**
	 * CheckDevice request bind device flag.
	 */
	public static final String TAG_BIND_DEVICE_REQUEST = "bindDeviceFlag";

	/**
	 * CheckDevice request request name tag.
	 */
	public static final String TAG_REQUESTNAME = "CheckDeviceReq";

	/**
	 * CheckDevice response request name tag.
	 */
	public static final String TAG_CHECKDEVICERSP = "CheckDeviceRsp";

	/**
	 * Attribute tag for http request.
	 */
	public static final String TAG_SALT = "salt";

	/**
	 * Attribute algorithm for http request.
	 */
	public static final String TAG_ALGORITHM = "algorithm";

	/**
	 * Attribute resultDigest for http response.
	 */
	public static final String TAG_RESULTDIGEST = "resultDigest";

	/**
	 * Bind device http request URL.
	 */
	public String mHostUrl = getBaseURLHttps() + "/IUserDeviceMng/checkDevice";

	/**
	 * Bind device request account type.
	 */
	public String mAccountType;

	/**
	 * Bind device request user accout.
	 */
	public String mUserAccount;

	/**
	 * Bind device request salt.
	 */
	public String mSalt;

	/**
	 * Bind device request client type.
	 */
	public String mReqClientType = "7";

	/**
	 * Bind device request result.
	 */
	public String mBindDeviceFlag = "";

	/**
	 * Context used to build the request.
	 */
	public Context mContext = null;

	/**
	 * Validate signature util.
	 */
	public static class SignatureVerifier {
		/**
		 * Every element text read inside CheckDeviceRsp except resultDigest, in arrival order;
		 * these pairs are the data the signature covers.
		 */
		public List<Pair<String, String>> mKeyValueList = new ArrayList<Pair<String, String>>();
		public String mSalt;
		public String mSign;
		/**
		 * True only between the CheckDeviceRsp start and end tags; outside them nothing is
		 * collected.
		 */
		public boolean mInCheckDeviceRsp = false;

		/**
		 * <br>Description: sort elements dictionarily by their name.<br>
		 *
		 * @param list List
		 */
		public static List<Pair<String, String>> sortByKey(List<Pair<String, String>> list) {
			// Sorts the caller's list in place and returns the same instance. String.compareTo
			// orders by UTF-16 code unit, so uppercase names sort before lowercase ones; duplicate
			// names keep their arrival order because the sort is stable.
			Collections.sort(list, new Comparator<Pair<String, String>>() {
				@Override
				public int compare(Pair<String, String> left, Pair<String, String> right) {
					return left.first.compareTo(right.first);
				}
			});
			return list;
		}

		/**
		 * <br>Description: add key value.
		 *
		 * @param name String
		 * @param value String
		 * @throws XmlPullParserException XmlPullParserException
		 * @throws IOException IOException
		 */
		public void addKeyValue(String name, String value) throws XmlPullParserException, IOException {
			// resultDigest is the signature itself, so it is kept apart and never enters the
			// signed data. The salt, by contrast, is both remembered and signed.
			if (TAG_RESULTDIGEST.equals(name)) {
				mSign = value;
			} else {
				if (TAG_SALT.equals(name)) {
					mSalt = value;
				}
				mKeyValueList.add(new Pair<String, String>(name, value));
			}
		}

		public boolean inCheckDeviceRsp() {
			return mInCheckDeviceRsp;
		}

		/**
		 * <br>Description: mark leaving the CheckDeviceRsp element.
		 */
		public void onEndTag(String name) {
			if (TAG_CHECKDEVICERSP.equals(name)) {
				mInCheckDeviceRsp = false;
			}
		}

		/**
		 * xmlStarTag calls this only after handling the element, so the CheckDeviceRsp tag itself
		 * adds no pair and collecting starts with its first child.
		 */
		public void onStartTag(String name) {
			if (TAG_CHECKDEVICERSP.equals(name)) {
				mInCheckDeviceRsp = true;
			}
		}

		/**
		 * <br>Description: verify salt and sign.
		 */
		public boolean verifySign(String verifySalt) {
			// The echoed salt must equal the one generated by the latest pack(); a response
			// without a salt element leaves mSalt null and fails here.
			if (!(mSalt != null && mSalt.equals(verifySalt))) {
				return false;
			}

			// Joins sorted pairs as name=value with '&' between them, e.g. salt=ab and
			// bindDeviceFlag=0 give "bindDeviceFlag=0&salt=ab". With no pairs the data is an empty
			// string.
			StringBuilder data = new StringBuilder();
			List<Pair<String, String>> list = mKeyValueList;
			list = sortByKey(list);
			final int len = list.size();
			for (int i = 0; i < len; i++) {
				String key = list.get(i).first;
				data.append(key);
				data.append("=");
				String value = list.get(i).second;
				data.append(value);

				if (i != len - 1) {
					data.append('&');
				}
			}

			boolean isVerified = VerifySignatureUtil.verify(data.toString(), mSign, VerifySignatureUtil.PUBLIC_KEY);
			if (isVerified) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * the parameters init.
	 * 
	 * @param context Context
	 * @param userAccount String
	 * @param accountType String
	 * @param reqClientType String
	 */
	public CheckDeviceRequest(final Context context, final String userAccount, final String accountType,
	        final String reqClientType) {
		// The account is set before the type because an empty type is derived from mUserAccount.
		mContext = context;
		setUserAccount(userAccount);
		setAccountType(accountType);
		// A null or empty client type keeps the default "7".
		if (!TextUtils.isEmpty(reqClientType)) {
			mReqClientType = reqClientType;
		}
		setIsUIHandlerAllErrCode(true);
	}

	/**
	 * Starts at 1, or 2 when the error code is 70002001, but any integer in mBindDeviceFlag
	 * overrides both. The default "" does not parse, so the error-based value is returned only
	 * when no flag was received or set by unPack.
	 */
	public int getBindFlag() {
		int bindFlag = 1;
		if (70002001 == mErrorCode) {
			bindFlag = 2;
		}
		try {
			bindFlag = Integer.parseInt(mBindDeviceFlag);
		} catch (NumberFormatException e) {
			LogX.e(LOG_TAG, "get bind flag NumberFormatException", true);
		}
		return bindFlag;
	}

	/**
	 * <br>Description: get http request url.
	 *
	 * @return
	 */
	@Override
	public String getHostUrl() {
		return mHostUrl;
	}

	/**
	 * <br>Description: get the language code.
	 *
	 * @param context
	 * @return
	 */
	@Override
	public String getLangCode(Context context) {
		return BaseUtil.getLanguageCode(context);
	}

	/**
	 * <br>Description: the xml package for send request to server.
	 *
	 * @return String
	 * 
	 * @throws IllegalArgumentException
	 *             java.lang.IllegalArgumentException
	 * @throws IllegalStateException
	 *             java.lang.IllegalStateException
	 * @throws IOException
	 *             java.io.IOException
	 */
	public String getPack() throws IllegalArgumentException, IllegalStateException, IOException {
		return pack();
	}

	/**
	 * <br>Description:return result data to ui or caller .
	 *
	 * @return
	 */
	@Override
	public Bundle getResultBundle() {
		Bundle bundle = super.getResultBundle();
		bundle.putString("bindDeviceFlag", mBindDeviceFlag);
		return bundle;
	}

	/**
	 * <br>Description: handle unPack.
	 *
	 * @param xmlSeqData String
	 * @throws XmlPullParserException XmlPullParserException
	 * @throws IOException IOException
	 */
	public void hanldunpack(String xmlSeqData) throws XmlPullParserException, IOException {
		unPack(xmlSeqData);
	}

	/**
	 * <br>Description: the xml package for send request to server.
	 *
	 * @return
	 * @throws IllegalArgumentException
	 * @throws IllegalStateException
	 * @throws IOException
	 */
	@Override
	public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
		String xmlTag = "CheckDeviceReq";
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		try {
			XmlSerializer xmlSer = XMLPackUtil.createXmlSerializer(byteArrayOutputStream);
			xmlSer.startDocument("UTF-8", true);
			xmlSer.startTag(null, TAG_REQUESTNAME);
			XMLPackUtil.setTextIntag(xmlSer, "version", "60101");
			XMLPackUtil.setTextIntag(xmlSer, TAG_USER_ACCOUNT, mUserAccount);
			XMLPackUtil.setTextIntag(xmlSer, TAG_ACCOUNT_TYPE, mAccountType);
			XMLPackUtil.setTextIntag(xmlSer, TAG_REQ_CLIENT_TYPE, mReqClientType);

			String uuid = TerminalInfo.getUUid(mContext);
			UuidValidator.validate(uuid);
			XMLPackUtil.setTextIntag(xmlSer, TAG_UUID, uuid);
			XMLPackUtil.setTextIntag(xmlSer, TAG_LANGUAGE_CODE, getLangCode(mContext));
			// A fresh salt is stored on every call and must come back in the response; unPack
			// compares against it, so a response must be unpacked before pack() runs again.
			mSalt = VerifySignatureUtil.generateRandom192();
			XMLPackUtil.setTextIntag(xmlSer, TAG_SALT, mSalt);
			int algFlag = VerifySignatureUtil.getAlgorithmFlag();
			XMLPackUtil.setTextIntag(xmlSer, TAG_ALGORITHM, String.valueOf(algFlag));
			// Closes with the literal "CheckDeviceReq", which has to stay equal to TAG_REQUESTNAME
			// opened above.
			xmlSer.endTag(null, xmlTag);
			xmlSer.endDocument();
			return byteArrayOutputStream.toString("UTF-8");
		} finally {
			try {
				byteArrayOutputStream.close();
			} catch (IOException e) {
				LogX.e(LOG_TAG, e.getClass().getSimpleName(), true);
			}
		}
	}

	/**
	 * <br>Description: set account type.
	 *
	 * @param accountType String
	 */
	public void setAccountType(final String accountType) {
		// Without an explicit type, the type is derived from mUserAccount, so the account has to
		// be set first.
		if (TextUtils.isEmpty(accountType)) {
			mAccountType = BaseUtil.checkAccountType(mUserAccount);
		} else {
			mAccountType = accountType;
		}
	}

	/**
	 * <br>Description: set user account.
	 *
	 * @param userAccount String
	 */
	public void setUserAccount(final String userAccount) {
		mUserAccount = userAccount;
	}

	/**
	 * <br>Description: set bind device flag.
	 *
	 * @param name String
	 * @param pullParser XmlPullParser
	 * @param verifier SignatureVerifier
	 * @throws IOException
	 * @throws XmlPullParserException
	 * @see SignatureVerifier#addKeyValue(String name, String value)
	 */
	private void xmlStarTag(String name, XmlPullParser pullParser, SignatureVerifier verifier) throws IOException,
	        XmlPullParserException {
		String value;
		// first tag result begin read result code.
		if ("result".equals(name)) {
			// The result code is an attribute of the result element and decides how every later
			// element is read.
			mResultCode = CommonUtil.paseInt(pullParser.getAttributeValue(null, "resultCode"));
		}
		// On success only text inside CheckDeviceRsp is recorded. nextText consumes each leaf's
		// end tag, so onEndTag only ever sees container elements.
		if (mResultCode == 0) {
			if (verifier.inCheckDeviceRsp()){
				value = pullParser.nextText();
				verifier.addKeyValue(name, value);
				if (TAG_BIND_DEVICE_REQUEST.equals(name)) {
					mBindDeviceFlag = value;
				}
			}
		} else {
			// On failure, errorCode and errorDesc are read wherever they appear, regardless of
			// CheckDeviceRsp.
			if ("errorCode".equals(name)) {
				mErrorCode = CommonUtil.paseInt(pullParser.nextText());
			} else if ("errorDesc".equals(name)) {
				mErrorDesc = pullParser.nextText();
			}
		}
		verifier.onStartTag(name);
	}

	/**
	 * <br>Description: handle unPack.
	 *
	 * @param xmlSeqData String
	 * @throws XmlPullParserException XmlPullParserException
	 * @throws IOException IOException
	 */
	@Override
	public void unPack(String xmlSeqData) throws XmlPullParserException, IOException {

		// A new verifier per call keeps pairs from earlier responses out of the signed data.
		SignatureVerifier verifier = new SignatureVerifier();
		XmlPullParser pullParser = XMLPackUtil.createXmlPullParser(xmlSeqData.getBytes("UTF-8"));
		int eventType = pullParser.getEventType();
		while (XmlPullParser.END_DOCUMENT != eventType) {
			String name = pullParser.getName();
			switch (eventType) {
			case XmlPullParser.START_DOCUMENT:
				break;
			case XmlPullParser.START_TAG:
				xmlStarTag(name, pullParser, verifier);
				break;
			case XmlPullParser.END_TAG:
				verifier.onEndTag(name);
				break;
			default:
				break;
			}
			eventType = pullParser.next();
		}

		// A successful result whose salt or signature fails is forced to flag "1", discarding the
		// received flag. Otherwise error 70002076 becomes the flag itself, so getBindFlag returns
		// 70002076.
		if (mResultCode == 0 && !verifier.verifySign(mSalt)) {
			mBindDeviceFlag = String.valueOf(1);
			LogX.e(LOG_TAG, "Failed to verify the digital signature of CheckDevice response.", true);
		} else if (70002076 == mErrorCode) {
			LogX.i(LOG_TAG, "account is forzen.", true);
			mBindDeviceFlag = String.valueOf(70002076);
		}
	}
}
