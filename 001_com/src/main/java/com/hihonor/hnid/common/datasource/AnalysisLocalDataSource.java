/*
 * Parses a cached user-data XML response into in-memory objects held by one shared instance, and
 * returns them through synchronized getters. unPack walks the pull parser. The resultCode
 * attribute of the result tag decides whether later start tags go to startRspOk and startRspOk1,
 * or to the errorCode/errorDesc extraction. The canGet* flags mark which section the parser is
 * inside: start tags create a list or a temporary element, nested tags are passed to each type's
 * static tag parser, and endXml appends the finished element and clears the flag. clearData
 * empties and drops everything parsed.
 */
package com.hihonor.hnid.common.datasource;

import android.text.TextUtils;

import com.hihonor.hnid.common.account.FamilyGroupInfo;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.account.UserLoginInfo;
import com.hihonor.hnid.common.datatype.ChildrenInfo;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.datatype.TmemberRight;
import com.hihonor.hnid.common.util.CommonUtil;
import com.hihonor.hnid.common.util.XMLPackUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 解析本地缓存的用户数据.
 */
public class AnalysisLocalDataSource {
    /** TAG. */
    private static final String TAG = "AnalysisLocalDataSource";
    /**
     * Tag names matched by equals, so they are case-sensitive.
     */
    private static final String TAG_SRVDATAVERSION = "srvDataVersion";
    private static final String TAG_USER_INFO = "userInfo";
    private static final String TAG_LOGIN_USER_INFO = "userLoginInfo";
    private static final String TAG_FAMILY_GROUP_INFO = "familyGroupInfo";
    private static final String TAG_USER_ID = "userID";
    private static final String TAG_DEVICE_INFO = "DeviceInfo";
    private static final String TAG_ERROR_CODE = "errorCode";
    private static final String TAG_ERROR_DESC = "errorDesc";
    private static final String TAG_RESULT = "result";
    private static final String TAG_RESULT_CODE = "resultCode";
    private static AnalysisLocalDataSource instance = null;
    /**
     * Stays -1 until a result tag is parsed. unPack does not reset it, so a later response without
     * a result tag reuses the previous code.
     */
    private int mResultCode = -1;
    private int mErrorCode = -1;
    private String mErrorDesc;
    /**
     * Each list is created only when its list start tag appears, and is null before that. unPack
     * does not reset lists, so a response without, say, childrenList keeps the earlier one.
     */
    private ArrayList<DeviceInfo> deviceInfoList;
    private ArrayList<UserAccountInfo> userAccountInfoList;
    /**
     * Section flags: while one is true, unmatched start tags are passed to that section's parser.
     */
    private boolean canGetUserInfo;
    private boolean canGetUserLoginInfo;
    private boolean canGetUserAccountInfoList;
    private boolean canGetDeviceInfoList;
    private boolean canGetMemberRightList;
    private boolean canGetFamilyGroupInfo;
    private boolean canGetChildrenInfo;
    private boolean canGetUneffectiveAcctInfoList;
    private int eventType;
    private ArrayList<ChildrenInfo> childrenList;
    private ChildrenInfo childrenInfo;
    /**
     * Temporary elements filled by the tag parsers and appended to their list when the element
     * closes.
     */
    private UserAccountInfo userAccountInfoTemo;
    private DeviceInfo deviceInfoTemp;
    private UserAccountInfo uneffectiveAcctInfoTemo;
    private ArrayList<TmemberRight> memberRightList;
    private TmemberRight memberRightTemp;
    private String mSrvDataVersion;
    private UserLoginInfo userLoginInfo;
    private UserInfo userInfo;
    private FamilyGroupInfo familyGroupInfo;
    /**
     * Set by setUserID or by a userID tag outside memberRightList, and passed to the login-info
     * parser.
     */
    private String mUserID;
    private ArrayList<UserAccountInfo> uneffectiveAcctInfoList;

    private AnalysisLocalDataSource() {
    }

    /**
     * Handles closing tags. A list close clears its flag. An element close appends the current
     * temporary element, but only if its list exists; a closing tag without a list does nothing.
     */
    private void endXml(String name, XmlPullParser mXmlPullParser) throws XmlPullParserException, IOException {
        if (TAG_USER_INFO.equals(name)) {
            canGetUserInfo = false;
        } else if (TAG_LOGIN_USER_INFO.equals(name)) {
            canGetUserLoginInfo = false;
        } else if (TAG_FAMILY_GROUP_INFO.equals(name)) {
            canGetFamilyGroupInfo = false;
        } else if ("deviceIDList".equals(name)) {
            canGetDeviceInfoList = false;
        } else if (TAG_DEVICE_INFO.equals(name)) {
            if (deviceInfoList != null) {
                deviceInfoList.add(deviceInfoTemp);
            }
        } else if ("userAcctInfo".equals(name)) {
            if (userAccountInfoList != null) {
                userAccountInfoList.add(userAccountInfoTemo);
            }
        } else if ("userAcctInfoList".equals(name)) {
            canGetUserAccountInfoList = false;
        } else if ("uneffectiveAcctList".equals(name)) {
            canGetUneffectiveAcctInfoList = false;
        } else if ("uneffectiveAcctInfo".equals(name)) {
            uneffectiveAcctInfoList.add(uneffectiveAcctInfoTemo);
        } else if ("memberRight".equals(name)) {
            if (memberRightList != null) {
                memberRightList.add(memberRightTemp);
            }
        } else if ("memberRightList".equals(name)) {
            canGetMemberRightList = false;
        } else if ("children".equals(name)) {
            if (childrenList != null) {
                childrenList.add(childrenInfo);
            }
        } else if ("childrenList".equals(name)) {
            canGetChildrenInfo = false;
        }
    }

    /**
     * Created lazily under the class lock. The synchronized instance methods use the instance lock
     * instead.
     */
    public static AnalysisLocalDataSource getInstance() {
        synchronized (AnalysisLocalDataSource.class) {
            if (instance == null) {
                instance = new AnalysisLocalDataSource();
            }
            return instance;
        }
    }

    /**
     * The order of branches matters. A section's start tag is tested before its flag, and an
     * active flag takes every later tag. For example, while inside userInfo a nested deviceIDList
     * goes to UserInfo's parser, not to the device list.
     */
    private void startRspOk(String name, XmlPullParser mXmlPullParser) throws XmlPullParserException,
        IOException {
        // A userID inside memberRightList is left to the member-right parser instead of
        // overwriting mUserID.
        if (TAG_USER_ID.equals(name) && !canGetMemberRightList) {
            mUserID = mXmlPullParser.nextText();
        } else if (TAG_USER_INFO.equals(name)) {
            userInfo = new UserInfo();
            canGetUserInfo = true;
        } else if (canGetUserInfo) {
            UserInfo.getUserInfoIntag(mXmlPullParser, userInfo, name);
        } else if (TAG_LOGIN_USER_INFO.equals(name)) {
            userLoginInfo = new UserLoginInfo();
            canGetUserLoginInfo = true;
        } else if (canGetUserLoginInfo) {
            UserLoginInfo.getUserLoginInfoInTag(mXmlPullParser, userLoginInfo, name, mUserID);
        } else if (TAG_FAMILY_GROUP_INFO.equals(name)) {
            familyGroupInfo = new FamilyGroupInfo();
            canGetFamilyGroupInfo = true;
        } else if (canGetFamilyGroupInfo) {
            FamilyGroupInfo.getFamilyGroupInfoInTag(mXmlPullParser, familyGroupInfo, name);
        } else if ("deviceIDList".equals(name)) {
            deviceInfoList = new ArrayList<DeviceInfo>();
            canGetDeviceInfoList = true;
        } else if (TAG_DEVICE_INFO.equals(name)) {
            deviceInfoTemp = new DeviceInfo();
        } else if (canGetDeviceInfoList) {
            DeviceInfo.getDeviceInfoInTag(mXmlPullParser, deviceInfoTemp, name);
        } else if ("userAcctInfoList".equals(name)) {
            userAccountInfoList = new ArrayList<UserAccountInfo>();
            canGetUserAccountInfoList = true;
        } else if ("uneffectiveAcctList".equals(name)) {
            uneffectiveAcctInfoList = new ArrayList<>();
            canGetUneffectiveAcctInfoList = true;
        } else {
            startRspOk1(name, mXmlPullParser);
        }
    }

    /**
     * Continues the same branch chain. Here too, element tags come before their section flags, so
     * each element gets a new temporary object.
     */
    private void startRspOk1(String name, XmlPullParser mXmlPullParser) throws XmlPullParserException, IOException {
        if ("userAcctInfo".equals(name)) {
            userAccountInfoTemo = new UserAccountInfo();
        } else if (canGetUserAccountInfoList) {
            UserAccountInfo.getUserAccInfoInTag(mXmlPullParser, userAccountInfoTemo, name);
        } else if ("memberRightList".equals(name)) {
            memberRightList = new ArrayList<TmemberRight>();
            canGetMemberRightList = true;
        } else if ("memberRight".equals(name)) {
            memberRightTemp = new TmemberRight();
        } else if (canGetMemberRightList) {
            TmemberRight.getTmemberRightTag(mXmlPullParser, memberRightTemp, name);
        } else if (TAG_SRVDATAVERSION.equals(name)) {
            // nextText moves the parser to this element's end tag, so the loop never passes that
            // end tag to endXml.
            mSrvDataVersion = mXmlPullParser.nextText();
        } else if ("childrenList".equals(name)) {
            childrenList = new ArrayList<ChildrenInfo>();
            canGetChildrenInfo = true;
        } else if ("children".equals(name)) {
            childrenInfo = new ChildrenInfo();
        } else if (canGetChildrenInfo) {
            ChildrenInfo.getChildrenInfoInTag(mXmlPullParser, childrenInfo, name);
        } else if ("uneffectiveAcctInfo".equals(name)) {
            uneffectiveAcctInfoTemo = new UserAccountInfo();
        } else if (canGetUneffectiveAcctInfoList) {
            UserAccountInfo.getUserAccInfoInTag(mXmlPullParser, uneffectiveAcctInfoTemo, name);
        }
    }

    /**
     * 清除缓存的用户信息.
     */
    public synchronized void clearData() {
        // Lists are cleared before being nulled. Getters return the live list objects, so lists a
        // caller got earlier are emptied as well.
        userInfo = null;
        userLoginInfo = null;
        familyGroupInfo = null;
        if (deviceInfoList != null) {
            deviceInfoList.clear();
        }
        deviceInfoList = null;

        if (userAccountInfoList != null) {
            userAccountInfoList.clear();
        }
        userAccountInfoList = null;

        if (uneffectiveAcctInfoList != null) {
            uneffectiveAcctInfoList.clear();
        }
        uneffectiveAcctInfoList = null;

        if (memberRightList != null) {
            memberRightList.clear();
        }
        memberRightList = null;

        if (childrenList != null) {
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
     * 获取子帐号列表
     *
     * @return ArrayList<ChildrenInfo> 子帐号列表
     */
    public synchronized ArrayList<ChildrenInfo> getChildrenList() {
        // Returns the parser's own list object, not a copy, and null before a childrenList tag has
        // been parsed.
        return childrenList;
    }

    /**
     * 获取设备列表.
     *
     * @return ArrayList<DeviceInfo>
     */
    public synchronized ArrayList<DeviceInfo> getDeviceInfoList() {
        return deviceInfoList;
    }

    /**
     * 获取家庭组信息.
     *
     * @return FamilyGroupInfo 家庭组信息
     */
    public synchronized FamilyGroupInfo getFamilyGroupInfo() {
        return familyGroupInfo;
    }

    /**
     * 获取失效帐号列表
     *
     * @return ArrayList<UserAccountInfo> 失效帐号列表
     */
    public synchronized ArrayList<UserAccountInfo> getUneffectiveAcctInfoList() {
        return uneffectiveAcctInfoList;
    }

    public synchronized ArrayList<UserAccountInfo> getUserAccountInfoList() {
        return userAccountInfoList;
    }

    /**
     * 获取用户信息
     *
     * @return UserInfo
     */
    public synchronized UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * 获取用户登录信息.
     *
     * @return UserLoginInfo 用户登录信息
     */
    public synchronized UserLoginInfo getUserLoginInfo() {
        return userLoginInfo;
    }

    public synchronized ArrayList<TmemberRight> getmMemberRightList() {
        return memberRightList;
    }

    /**
     * 是否存在本地缓存.
     *
     * @param userID 用户ID
     * @return boolean true表示存在本地缓存
     */
    public boolean isExistLocalCache(String userID) {
        // Only checks the id, not cached data: "abc" gives true, and null or "" gives false.
        if (!TextUtils.isEmpty(userID)) {
            return true;
        }
        return false;
    }

    /**
     * 设置UserID.
     *
     * @param id 用户ID
     */
    public void setUserID(String id) {
        // Not synchronized, unlike unPack, which reads mUserID.
        mUserID = id;
    }

    /**
     * 解析获取userInfo，userLoginInfo，FamilyGroupInfo，DeviceInfo.
     *
     * @param response response值
     * @throws XmlPullParserException 异常
     * @throws IOException 异常
     */
    public synchronized void unPack(String response) throws XmlPullParserException, IOException {
        // The response must not be null; it is encoded as UTF-8 before parsing.
        XmlPullParser mXmlPullParser = XMLPackUtil.createXmlPullParser(response.getBytes("UTF-8"));
        eventType = mXmlPullParser.getEventType();
        // Flags and temporary elements are reset so that a section left open by an earlier
        // response does not capture tags from this one.
        canGetUserInfo = false;
        canGetUserLoginInfo = false;
        canGetFamilyGroupInfo = false;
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
            String name = mXmlPullParser.getName();
            switch (eventType) {
                case XmlPullParser.START_TAG: {
                    if (TAG_RESULT.equals(name)) {
                        // The result tag itself then falls through the same check below; with code
                        // 0 it reaches startRspOk and matches no branch unless a flag is set.
                        mResultCode = CommonUtil.paseInt(mXmlPullParser.getAttributeValue(null, TAG_RESULT_CODE));
                    }

                    // Before any result tag, the code is -1 (or the previous call's value), so
                    // tags are only checked for errorCode or errorDesc.
                    if (mResultCode == 0) {
                        startRspOk(name, mXmlPullParser);
                    } else {
                        if (TAG_ERROR_CODE.equals(name)) {
                            // nextText moves past this element's end tag, which endXml ignores
                            // anyway.
                            mErrorCode = CommonUtil.paseInt((mXmlPullParser.nextText()));
                        } else if (TAG_ERROR_DESC.equals(name)) {
                            mErrorDesc = mXmlPullParser.nextText();
                        }
                    }
                    break;
                }
                case XmlPullParser.END_TAG: {
                    endXml(name, mXmlPullParser);
                    break;
                }
                default:
                    break;
            }
            // Moves to the next event; the loop ends at END_DOCUMENT.
            eventType = mXmlPullParser.next();
        }
        LogX.i(TAG, "mSrvDataVersion " + mSrvDataVersion + ";mErrorCode:" + mErrorCode
            + ";mErrorDesc:" + mErrorDesc, false);
    }
}
