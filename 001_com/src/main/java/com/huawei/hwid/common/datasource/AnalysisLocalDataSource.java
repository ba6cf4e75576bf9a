/*
 * Parses an XML response string into cached account data. The parsed data covers the result and
 * error fields, the user ID, the server data version, user and login info, and lists of devices,
 * accounts, non-effective accounts, member rights and children. One shared instance holds all of
 * it. unPack walks the pull-parser events, sending each start tag through startRspOk and then
 * startRspOk1, and each end tag to endXml. An opening block tag sets a canGet flag that routes
 * later child tags to that type's own tag reader, an item tag creates a temporary object, and the
 * item's closing tag appends that object to the open list.
 */
package com.huawei.hwid.common.datasource;

import android.text.TextUtils;

import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.account.UserLoginInfo;
import com.huawei.hwid.common.datatype.ChildrenInfo;
import com.huawei.hwid.common.datatype.DeviceInfo;
import com.huawei.hwid.common.datatype.TmemberRight;
import com.huawei.hwid.common.util.CommonUtil;
import com.huawei.hwid.common.util.XMLPackUtil;
import com.huawei.hwid.common.util.log.LogX;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AnalysisLocalDataSource {
    public static final String TAG = "AnalysisLocalDataSource";

    public static final String TAG_RESULT = "result";

    public static final String TAG_RESULT_CODE = "resultCode";

    public static final String TAG_ERROR_CODE = "errorCode";

    public static final String TAG_ERROR_DESC = "errorDesc";

    public static final String TAG_USER_INFO = "userInfo";

    public static final String TAG_LOGIN_USER_INFO = "userLoginInfo";

    public static final String TAG_DEVICE_INFO = "DeviceInfo";
    public static final String TAG_SRVDATAVERSION = "srvDataVersion";
    public static final String TAG_USER_ID = "userID";
    /**
     * Holds the event at the parser's current position during unPack; after a complete parse it is
     * left at END_DOCUMENT.
     */
    public int eventType;

    public static AnalysisLocalDataSource instance;

    /**
     * <交易响应的错误码，0表示成功，非0都为失败>
     */
    public int mResultCode = -1;

    /**
     * <交易过程的错误码>
     */
    public int mErrorCode = -1;

    /**
     * <交易过程的错误描述>
     */
    public String mErrorDesc;

    /**
     * Set from the srvDataVersion element's text only when the result code is 0 and no user,
     * login, device, account, member-right or children block is open at that point.
     */
    public String mSrvDataVersion;

    /**
     * Set by setUserID or by any userID element outside an open member-right list, and passed to
     * UserLoginInfo's tag reader when login fields are read.
     */
    public String mUserID;

    public UserInfo userInfo;

    public UserLoginInfo userLoginInfo;

    public ArrayList<DeviceInfo> deviceInfoList;

    /**
     * Item being filled between its opening and closing tags; unPack resets it to null before
     * parsing, and endXml appends it to its list on the closing tag.
     */
    public DeviceInfo deviceInfoTemp;

    public ArrayList<UserAccountInfo> userAccountInfoList;

    public UserAccountInfo userAccountInfoTemo;

    public ArrayList<UserAccountInfo> uneffectiveAcctInfoList;

    public UserAccountInfo uneffectiveAcctInfoTemo;

    public ArrayList<TmemberRight> memberRightList;

    public TmemberRight memberRightTemp;

    public ArrayList<ChildrenInfo> childrenList;

    public ChildrenInfo childrenInfo;

    /**
     * Each canGet flag is true between its block's opening and closing tags, and while it is set,
     * child start tags go to that block's reader instead of the later name checks.
     */
    public boolean canGetUserInfo;

    public boolean canGetUserLoginInfo;

    public boolean canGetDeviceInfoList;

    public boolean canGetUserAccountInfoList;

    public boolean canGetUneffectiveAcctInfoList;

    public boolean canGetMemberRightList;

    public boolean canGetChildrenInfo;

    /**
     * The method is synchronized on the class, so concurrent first calls still create only one
     * instance.
     */
    public static synchronized AnalysisLocalDataSource getInstance() {
        if (instance == null) {
            instance = new AnalysisLocalDataSource();
        }
        return instance;
    }

    // 清除数据
    public synchronized void clearData() {
        // Lists are emptied before the fields are nulled, so a list a caller got earlier from a
        // getter is emptied as well. The result code, error fields, server data version and user
        // ID are left unchanged.
        userInfo = null;
        userLoginInfo = null;
        if (null != deviceInfoList) {
            deviceInfoList.clear();
        }
        deviceInfoList = null;
        if (null != userAccountInfoList) {
            userAccountInfoList.clear();
        }
        userAccountInfoList = null;
        if (null != uneffectiveAcctInfoList) {
            uneffectiveAcctInfoList.clear();
        }
        uneffectiveAcctInfoList = null;
        if (null != memberRightList) {
            memberRightList.clear();
        }
        memberRightList = null;
        if (null != childrenList) {
            childrenList.clear();
        }
        childrenList = null;
        deviceInfoTemp = null;
        userAccountInfoTemo = null;
        memberRightTemp = null;
        childrenInfo = null;
        uneffectiveAcctInfoTemo = null;
    }

    /**
     * <返回登录成功数据>
     */
    public synchronized UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * <返回登录成功数据>
     */
    public synchronized UserLoginInfo getUserLoginInfo() {
        return userLoginInfo;
    }

    /**
     * <返回登录成功数据>
     */
    public synchronized ArrayList<DeviceInfo> getDeviceInfoList() {
        // Returns the same list object that unPack fills, not a copy, so clearData also empties
        // what the caller holds.
        return deviceInfoList;
    }

    /**
     * <返回登录成功数据>
     */
    public synchronized ArrayList<UserAccountInfo> getUserAccountInfoList() {
        return userAccountInfoList;
    }

    /**
     * <返回登录成功数据>
     */
    public synchronized ArrayList<UserAccountInfo> getUneffectiveAcctInfoList() {
        return uneffectiveAcctInfoList;
    }

    /**
     * <返回登录成功数据>
     */
    public synchronized ArrayList<TmemberRight> getmMemberRightList() {
        return memberRightList;
    }

    /**
     * <返回登录成功数据>
     */
    public synchronized ArrayList<ChildrenInfo> getChildrenList() {
        return childrenList;
    }

    /**
     * 判断本地缓存内容是否非空
     */
    public boolean isExistLocalCache(String result) {
        // TextUtils.isEmpty is true for null or a zero-length string, so any string of length one
        // or more counts as a cache, even whitespace alone.
        if (TextUtils.isEmpty(result)) {
            return false;
        } else {
            return true;
        }

    }

    public void setUserID(String userId) {
        mUserID = userId;
    }

    /**
     * <解析接口返回的xml>
     */
    public synchronized void unPack(String result) throws XmlPullParserException, IOException {
        // The text is encoded to UTF-8 bytes before parsing, so a null result throws
        // NullPointerException here.
        XmlPullParser parser = XMLPackUtil.createXmlPullParser(result.getBytes("UTF-8"));
        eventType = parser.getEventType();
        String str = null;
        // Flags and temporary items are reset so that state left by an earlier or interrupted
        // parse cannot route tags or be appended. The lists, result code, error fields and version
        // are not reset here.
        canGetUserInfo = false;
        canGetUserLoginInfo = false;
        canGetDeviceInfoList = false;
        canGetUserAccountInfoList = false;
        canGetUneffectiveAcctInfoList = false;
        canGetMemberRightList = false;
        canGetChildrenInfo = false;
        deviceInfoTemp = null;
        userAccountInfoTemo = null;
        uneffectiveAcctInfoTemo = null;
        memberRightTemp = null;
        childrenInfo = null;
        while (XmlPullParser.END_DOCUMENT != eventType) {
            str = parser.getName();
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    // The resultCode attribute decides the branch for every later start tag. For
                    // example, "0" sends them to startRspOk, while "1" makes the loop look only
                    // for errorCode and errorDesc.
                    if (TAG_RESULT.equals(str)) {
                        mResultCode = CommonUtil.paseInt(parser.getAttributeValue(
                                null, TAG_RESULT_CODE));
                    }
                    if (0 == mResultCode) {
                        startRspOk(str, parser);
                    } else {
                        // nextText leaves the parser on this element's end tag, which the loop's
                        // next() then steps past, so endXml is never called for it; the same holds
                        // for userID and srvDataVersion.
                        if (TAG_ERROR_CODE.equals(str)) {
                            mErrorCode = CommonUtil.paseInt(parser.nextText());
                        } else if (TAG_ERROR_DESC.equals(str)) {
                            mErrorDesc = parser.nextText();
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    endXml(str, parser);
                    break;
                default:
                    break;
            }
            eventType = parser.next();
        }
        LogX.i(AnalysisLocalDataSource.TAG, "mSrvDataVersion "
                + mSrvDataVersion + ";mErrorCode:" + mErrorCode
                + ";mErrorDesc:" + mErrorDesc, false);
    }

    /**
     * <服务器响应处理>
     */
    private void startRspOk(String str, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        // userID is tested first, so it is taken as the account's ID even inside a user or login
        // block. Only inside an open member-right list does it fall through to the member-right
        // reader.
        if (TAG_USER_ID.equals(str) && !canGetMemberRightList) {
            mUserID = parser.nextText();
        } else if (TAG_USER_INFO.equals(str)) {
            userInfo = new UserInfo();
            canGetUserInfo = true;
        } else if (canGetUserInfo && (true == canGetUserInfo)) {
            UserInfo.getUserInfoIntag(parser, userInfo, str);
        } else if (TAG_LOGIN_USER_INFO.equals(str)) {
            userLoginInfo = new UserLoginInfo();
            canGetUserLoginInfo = true;
        } else if (canGetUserLoginInfo == true) {
            UserLoginInfo.getUserLoginInfoInTag(parser, userLoginInfo, str,
                    mUserID);
        } else if ("deviceIDList".equals(str)) {
            deviceInfoList = new ArrayList<DeviceInfo>();
            canGetDeviceInfoList = true;
        } else if (TAG_DEVICE_INFO.equals(str)) {
            deviceInfoTemp = new DeviceInfo();
        } else if (canGetDeviceInfoList == true) {
            DeviceInfo.getDeviceInfoInTag(parser, deviceInfoTemp, str);
        } else if ("userAcctInfoList".equals(str)) {
            userAccountInfoList = new ArrayList<UserAccountInfo>();
            canGetUserAccountInfoList = true;
        } else if ("uneffectiveAcctList".equals(str)) {
            uneffectiveAcctInfoList = new ArrayList<UserAccountInfo>();
            canGetUneffectiveAcctInfoList = true;
        } else {
            // Names not matched above continue here, in the same first-match order.
            startRspOk1(str, parser);
        }
    }

    private void startRspOk1(String str, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        if ("userAcctInfo".equals(str)) {
            userAccountInfoTemo = new UserAccountInfo();
        } else if (canGetUserAccountInfoList) {
            UserAccountInfo.getUserAccInfoInTag(parser, userAccountInfoTemo,
                    str);
        } else if ("memberRightList".equals(str)) {
            memberRightList = new ArrayList<TmemberRight>();
            canGetMemberRightList = true;
        } else if ("memberRight".equals(str)) {
            memberRightTemp = new TmemberRight();
        } else if (canGetMemberRightList == true) {
            TmemberRight.getTmemberRightTag(parser, memberRightTemp, str);
        } else if (TAG_SRVDATAVERSION.equals(str)) {
            mSrvDataVersion = parser.nextText();
        } else if ("childrenList".equals(str)) {
            childrenList = new ArrayList<ChildrenInfo>();
            canGetChildrenInfo = true;
        } else if ("children".equals(str)) {
            childrenInfo = new ChildrenInfo();
        } else if (canGetChildrenInfo) {
            ChildrenInfo.getChildrenInfoInTag(parser, childrenInfo, str);
        } else if ("uneffectiveAcctInfo".equals(str)) {
            uneffectiveAcctInfoTemo = new UserAccountInfo();
        } else if (canGetUneffectiveAcctInfoList) {
            UserAccountInfo.getUserAccInfoInTag(parser,
                    uneffectiveAcctInfoTemo, str);
        }
    }

    /**
     * Runs for every end tag, whatever the result code. A closing list or block tag clears its
     * flag, and a closing item tag appends the current temporary object only if its list exists,
     * so an item seen outside any list is dropped.
     */
    private void endXml(String str, XmlPullParser parser)
            throws XmlPullParserException, IOException {
        if (TAG_USER_INFO.equals(str)) {
            canGetUserInfo = false;
        } else if (TAG_LOGIN_USER_INFO.equals(str)) {
            canGetUserLoginInfo = false;
        } else if ("deviceIDList".equals(str)) {
            canGetDeviceInfoList = false;
        } else if (TAG_DEVICE_INFO.equals(str)) {
            if (null != deviceInfoList) {
                deviceInfoList.add(deviceInfoTemp);
            }
        } else if ("userAcctInfo".equals(str)) {
            if (null != userAccountInfoList) {
                userAccountInfoList.add(userAccountInfoTemo);
            }
        } else if ("userAcctInfoList".equals(str)) {
            canGetUserAccountInfoList = false;
        } else if ("uneffectiveAcctList".equals(str)) {
            canGetUneffectiveAcctInfoList = false;
        } else if ("uneffectiveAcctInfo".equals(str)) {
            if (null != uneffectiveAcctInfoList) {
                uneffectiveAcctInfoList.add(uneffectiveAcctInfoTemo);
            }
        } else if ("memberRight".equals(str)) {
            if (null != memberRightList) {
                memberRightList.add(memberRightTemp);
            }
        } else if ("memberRightList".equals(str)) {
            canGetMemberRightList = false;
        } else if ("children".equals(str)) {
            if (null != childrenList) {
                childrenList.add(childrenInfo);
            }
        } else if ("childrenList".equals(str)) {
            canGetChildrenInfo = false;
        }
    }
}
