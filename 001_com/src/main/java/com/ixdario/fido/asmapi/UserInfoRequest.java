/*
 * Serves both user-information calls from one request object; the constructor used decides which,
 * and fixes it in isUpdate and hostUrl. pack writes either a GetUserInfoReq with the query range
 * flag or an UpdateUserInfoReq with the userInfo fields and an optional password. unPack walks the
 * reply's XML and always reads the result and error fields. For reads it also fills the user,
 * login, account and device objects, which getResultBundle then hands back, while update replies
 * yield only the result.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.account.UserLoginInfo;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.DeviceInfo;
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
 * The account's user information, in two forms: a read (GetUserInfo: the user info, the login
 * info, the account names as "accountsInfo" and the devices as "devicesInfo") and an update of the
 * fields that UserInfo holds (UpdateUserInfo).
 */
public class UserInfoRequest extends HttpRequest {
    private static final String TAG = "UserInfoRequest";

    /**
     * The parts of the information a read asks for, one flag a part (base info, login info,
     * accounts, devices, ...), as the background refresh of the account center asks them.
     */
    private static final String QUERY_RANGE_ALL = "1111001000";

    /**
     * Set by the constructor and never changed afterwards: it picks the root tag, the URL, the
     * body and how the reply is read.
     */
    private final boolean isUpdate;

    private final String hostUrl;

    private String userId;

    private UserInfo userInfo;

    private String password;

    private UserLoginInfo userLoginInfo;

    private ArrayList<UserAccountInfo> accountsInfo;

    private ArrayList<DeviceInfo> devicesInfo;

    /**
     * Reads the user information of the account.
     */
    public UserInfoRequest(Context context, String userId) {
        this.isUpdate = false;
        this.userId = userId;
        this.hostUrl = getBaseURLHttps() + "/IUserInfoMng/getUserInfo";
        setNeedAuthorize(true);
    }

    /**
     * Updates the fields of userInfo that are set; a password goes with it where the change
     * needs one (none: null).
     */
    public UserInfoRequest(String userId, UserInfo userInfo, String password) {
        this.isUpdate = true;
        this.userId = userId;
        this.userInfo = userInfo;
        this.password = password;
        this.hostUrl = getBaseURLHttps() + "/IUserInfoMng/updateUserInfo";
        setNeedAuthorize(true);
        setIsUIHandlerAllErrCode(true);
    }

    @Override
    public String getHostUrl() {
        return hostUrl;
    }

    @Override
    public String getLangCode(Context context) {
        return BaseUtil.getLanguageCode(context);
    }

    /**
     * For reads, any part that the reply did not contain is put in as null; an update's bundle has
     * only what the superclass adds.
     */
    @Override
    public Bundle getResultBundle() {
        Bundle bundle = super.getResultBundle();
        if (!isUpdate) {
            bundle.putParcelable("userInfo", userInfo);
            bundle.putParcelable("userLoginInfo", userLoginInfo);
            bundle.putParcelableArrayList("accountsInfo", accountsInfo);
            bundle.putParcelableArrayList("devicesInfo", devicesInfo);
        }
        return bundle;
    }

    @Override
    public String pack() throws IllegalArgumentException, IllegalStateException, IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            XmlSerializer xml = XMLPackUtil.createXmlSerializer(out);
            xml.startDocument("UTF-8", true);
            String root = isUpdate ? "UpdateUserInfoReq" : "GetUserInfoReq";
            xml.startTag(null, root);
            XMLPackUtil.setTextIntag(xml, "version", "66200");
            XMLPackUtil.setTextIntag(xml, "userID", userId);
            // The userInfo element wraps whatever UserInfo.setUserInfoIntag writes, and the
            // password element is left out when the password is null or empty.
            if (isUpdate) {
                xml.startTag(null, "userInfo");
                UserInfo.setUserInfoIntag(xml, userInfo);
                xml.endTag(null, "userInfo");
                if (!TextUtils.isEmpty(password)) {
                    XMLPackUtil.setTextIntag(xml, "password", password);
                }
            } else {
                XMLPackUtil.setTextIntag(xml, "queryRangeFlag", QUERY_RANGE_ALL);
            }
            // Both paths take the language code from the application context.
            XMLPackUtil.setTextIntag(xml, "languageCode", getLangCode(ApplicationContext.getInstance().getContext()));
            xml.endTag(null, root);
            xml.endDocument();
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
    public void unPack(String content) throws XmlPullParserException, IOException {
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(content.getBytes("UTF-8"));
        // part names the open userInfo or userLoginInfo element, while account and device hold the
        // list item being read, so that each field tag is routed to the right parser.
        String part = null;
        UserAccountInfo account = null;
        DeviceInfo device = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            String name = parser.getName();
            // An item is added to its list only at its closing tag, and part is cleared when the
            // element it names closes, so later field tags are no longer routed to that part.
            if (event == XmlPullParser.END_TAG) {
                if ("userAccountInfo".equals(name) && account != null) {
                    accountsInfo.add(account);
                    account = null;
                } else if ("DeviceInfo".equals(name) && device != null) {
                    devicesInfo.add(device);
                    device = null;
                } else if (name != null && name.equals(part)) {
                    part = null;
                }
                continue;
            }
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            if ("result".equals(name)) {
                mResultCode = NumberUtil.parseIntOrNegative(parser.getAttributeValue(null, "resultCode"));
            }
            // Once a nonzero result code is set, only errorCode and errorDesc are read and every
            // data tag is skipped; on success an update reads nothing further.
            if (mResultCode != 0) {
                if ("errorCode".equals(name)) {
                    mErrorCode = NumberUtil.parseIntOrNegative(parser.nextText());
                } else if ("errorDesc".equals(name)) {
                    mErrorDesc = parser.nextText();
                }
            } else if (isUpdate) {
                continue;
            } else if ("userInfo".equals(name)) {
                userInfo = new UserInfo();
                part = name;
            } else if ("userLoginInfo".equals(name)) {
                userLoginInfo = new UserLoginInfo();
                part = name;
            } else if ("userAccountInfoList".equals(name)) {
                accountsInfo = new ArrayList<>();
            } else if ("userAccountInfo".equals(name) && accountsInfo != null) {
                account = new UserAccountInfo();
            } else if ("deviceInfoList".equals(name)) {
                devicesInfo = new ArrayList<>();
            } else if ("DeviceInfo".equals(name) && devicesInfo != null) {
                device = new DeviceInfo();
            } else if (account != null) {
                UserAccountInfo.getUserAccInfoInTag(parser, account, name);
            } else if (device != null) {
                DeviceInfo.getDeviceInfoInTag(parser, device, name);
            } else if ("userInfo".equals(part)) {
                UserInfo.getUserInfoIntag(parser, userInfo, name);
            } else if ("userLoginInfo".equals(part)) {
                // The login info parser also receives the request's userId.
                UserLoginInfo.getUserLoginInfoInTag(parser, userLoginInfo, name, userId);
            }
        }
    }
}
