package com.hihonor.hnid.common.datasource;

import android.os.Bundle;

import com.hihonor.hnid.common.account.FamilyGroupInfo;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.account.UserLoginInfo;
import com.hihonor.hnid.common.datatype.ChildrenInfo;
import com.hihonor.hnid.common.datatype.DeviceInfo;

import java.util.ArrayList;

/**
 * Local data source.
 */
public interface LocalDataSource {
    /**
     * deleteFile.
     */
    void deleteFile();

    /**
     * 获取用户登录信息.
     *
     * @return UserLoginInfo 用户登录信息
     */
    UserLoginInfo getUserLoginInfoInmemory();

    /**
     * 获取设备列表.
     *
     * @return ArrayList<DeviceInfo> 设备列表
     */
    ArrayList<DeviceInfo> getDeviceInfoInMemory();

    /**
     * 获取子帐号信息列表.
     *
     * @return ArrayList<ChildrenInfo> 子帐号信息列表
     */
    ArrayList<ChildrenInfo> getChildrenInfoInMemory();

    /**
     * 获取家庭组信息.
     *
     * @return FamilyGroupInfo 家庭组信息
     */
    FamilyGroupInfo getFamilyGroupInfoInmemory();

    /**
     * 保存用户信息.
     *
     * @param info UserInfo
     */
    void saveUserInfo(UserInfo info);

    /**
     * 获取用户信息.
     *
     * @return UserInfo 用户信息
     */
    UserInfo getUserInfoInMemory();

    /**
     * 获取内存中的基本用户信息.
     *
     * @return UserInfo 用户信息
     */
    UserInfo getBasicUserInfoInMemory();

    /**
     * 获取内存中的用户帐号信息列表.
     *
     * @return ArrayList<UserAccountInfo> 用户帐号信息列表
     */
    ArrayList<UserAccountInfo> getUserAccountInfoInMemory();

    /**
     * 获取失效帐号列表
     *
     * @return ArrayList<UserAccountInfo> 失效帐号列表
     */
    ArrayList<UserAccountInfo> getUneffectiveAcctInMemory();

    /**
     * 获取Agreement授权标识.
     *
     * @return int 授权标识
     */
    int getUserChooseAgreementTag();

    /**
     * 保存Agreement授权标识.
     *
     * @param tag int 授权标识
     */
    void saveUserChooseAgreementTag(int tag);

    /**
     * 获取用户对Agreement的选择.
     *
     * @return int 用户的选择
     */
    int getUserChooseAgreement();

    /**
     * 保存用户对Agreement的选择.
     *
     * @param agree int 用户的选择
     */
    void saveUserChooseAgreement(int agree);

    /**
     * 保存家庭组信息.
     *
     * @param info FamilyGroupInfo 家庭组信息
     */
    void saveFamilyGroupInfo(FamilyGroupInfo info);

    /**
     * 获取用户信息.
     *
     * @return Bundle 用户信息
     */
    Bundle getUserInfo();

    /**
     * getUserInfo.
     *
     * @param callback callback
     */
    void getUserInfo(GetUserInfoCallback callback);

    /**
     * 保存用户登录信息.
     *
     * @param info UserLoginInfo
     */
    void saveUserLoginInfo(UserLoginInfo info);

    /**
     * 保存设备信息.
     *
     * @param list ArrayList<DeviceInfo> 设备列表
     */
    void saveUserDeviceInfo(ArrayList<DeviceInfo> list);

    /**
     * 保存失效帐号信息
     *
     * @param list ArrayList<UserAccountInfo> 失效帐号列表
     */
    void saveUneffectiveAcctInfo(ArrayList<UserAccountInfo> list);

    /**
     * 保存用户账号信息.
     *
     * @param list ArrayList<UserAccountInfo>
     */
    void saveUserAccountInfo(ArrayList<UserAccountInfo> list);

    /**
     * 保存子帐号信息.
     *
     * @param list ArrayList<ChildrenInfo> 子帐号信息列表
     */
    void saveUserChildrenInfo(ArrayList<ChildrenInfo> list);

    /**
     * 更新设备状态.
     *
     * @param deviceID   deviceID
     * @param deviceSoft deviceSoft
     * @param deviceHard deviceHard
     */
    void updateDeviceTrust(String deviceID, String deviceSoft, String deviceHard);

    /**
     * syncUserInfoFromDb sync userInfo from db
     */
    void syncUserInfoFromDb();

    /**
     * 获取存在内存中的UserInfo数据.
     *
     * @return UserInfo
     */
    UserInfo getSynUserInfoInMemory();

    /**
     * 设置LastCloudUpdateTimeTime.
     *
     * @param lastTimeTime LastCloudUpdateTimeTime
     */
    void setLastCloudUpdateTimeTime(long lastTimeTime);

    /**
     * 获取SaveLastCloudUpdateTimeTime.
     *
     * @return SaveLastCloudUpdateTimeTime
     */
    long getLastCloudUpdateTimeTime();

    /**
     * hasOutOfOneDay.
     *
     * @return hasOutOfOneDay
     */
    boolean hasOutOfOneDay();

    /**
     * hasUserInfoCache.
     *
     * @return hasUserInfoCache
     */
    boolean hasUserInfoCache();

    /**
     * saveLastStAuthAgreementTime.
     *
     * @param timeInMillis timeInMillis
     */
    void saveLastStAuthAgreementTime(long timeInMillis);

    /**
     * getLastStAuthAgreementTime.
     *
     * @return long
     */
    long getLastStAuthAgreementTime();

    /**
     * saveShownRealNameAuthentication.
     *
     * @param integer integer
     */
    void saveShownRealNameAuthentication(int integer);

    /**
     * getShownRealNameAuthentication.
     *
     * @return int
     */
    int getShownRealNameAuthentication();

    /**
     * saveChangeLockScreenCheckIdentityTime.
     *
     * @param timeInMillis timeInMillis
     */
    void saveChangeLockScreenCheckIdentityTime(long timeInMillis);

    /**
     * getChangeLockScreenCheckIdentityTime.
     *
     * @return long
     */
    long getChangeLockScreenCheckIdentityTime();

    /**
     * getAccountSafeClicked.
     *
     * @return int
     */
    int getAccountSafeClicked();

    /**
     * saveAccountSafeClicked.
     *
     * @param accountSafeClicked accountSafeClicked
     */
    void saveAccountSafeClicked(int accountSafeClicked);

    /**
     * getAccountPhoneClicked.
     *
     * @return int
     */
    int getAccountPhoneClicked();

    /**
     * saveAccountPhoneClicked.
     *
     * @param accountPhoneClicked accountPhoneClicked
     */
    void saveAccountPhoneClicked(int accountPhoneClicked);

    /**
     * getAccountEmailClicked.
     *
     * @return int
     */
    int getAccountEmailClicked();

    /**
     * saveAccountEmailClicked.
     *
     * @param accountEmailClicked accountEmailClicked
     */
    void saveAccountEmailClicked(int accountEmailClicked);

    /**
     * getAccountSecurityClicked.
     *
     * @return int
     */
    int getAccountSecurityClicked();

    /**
     * saveAccountSecurityClicked.
     *
     * @param accountSecurityClicked accountSecurityClicked
     */
    void saveAccountSecurityClicked(int accountSecurityClicked);

    /**
     * getMagicAvatarClicked.
     *
     * @return int
     */
    int getMagicAvatarClicked();

    /**
     * saveMagicAvatarClicked.
     *
     * @param magicAvatarClicked magicAvatarClicked
     */
    void saveMagicAvatarClicked(int magicAvatarClicked);

    /**
     * saveBirthdayTipClick.
     *
     * @param num num
     */
    void saveBirthdayTipClick(int num);

    /**
     * getAccountProtectClicked.
     *
     * @return int
     */
    int getAccountProtectClicked();

    /**
     * saveAccountProtectClicked.
     *
     * @param accountProtectClicked accountProtectClicked
     */
    void saveAccountProtectClicked(int accountProtectClicked);

    /**
     * getAccountSecurityEmailClicked.
     *
     * @return int
     */
    int getAccountSecurityEmailClicked();

    /**
     * saveAccountSecurityEmailClicked.
     *
     * @param accountSecurityEmailClicked accountSecurityEmailClicked
     */
    void saveAccountSecurityEmailClicked(int accountSecurityEmailClicked);

    /**
     * saveAccountSecurityPhoneClicked.
     *
     * @param accountSecurityPhoneClicked accountSecurityPhoneClicked
     */
    void saveAccountSecurityPhoneClicked(int accountSecurityPhoneClicked);

    /**
     * getAccountSecurityPhoneClicked.
     *
     * @return int
     */
    int getAccountSecurityPhoneClicked();

    /**
     * saveItemClicked.
     *
     * @param key     key
     * @param visible visible
     */
    void saveItemClicked(String key, int visible);

    /**
     * getItemClicked.
     *
     * @param key key
     * @return int
     */
    int getItemClicked(String key);

    /**
     * saveAccountProtectRedTipCount.
     *
     * @param count count
     */
    void saveAccountProtectRedTipCount(int count);

    /**
     * getAccountProtectRedTipCount.
     *
     * @return int
     */
    int getAccountProtectRedTipCount();

    /**
     * saveAccountProtectRedTipTime.
     *
     * @param currentTimeMillis currentTimeMillis
     */
    void saveAccountProtectRedTipTime(long currentTimeMillis);

    /**
     * getAccountProtectRedTipTime.
     *
     * @return long
     */
    long getAccountProtectRedTipTime();

    /**
     * get setting version code
     *
     * @return setting version code
     */
    int getSettingVersionCode();

    /**
     * save setting version code
     *
     * @param code setting version code
     */
    void saveSettingVersionCode(int code);

    /**
     * getShownEmergencyContact.
     *
     * @return int
     */
    int getShownEmergencyContact();

    /**
     * saveEmergencyContactClicked.
     *
     * @param emergencyContactClicked emergencyContactClicked
     */
    void saveEmergencyContactClicked(int emergencyContactClicked);

    /**
     * getEmergencyContactClicked.
     *
     * @return int
     */
    int getEmergencyContactClicked();

    /**
     * saveShownEmergencyContactDialog.
     *
     * @param value int
     */
    void saveShownEmergencyContactDialog(int value);

    /**
     * interface GetUserInfoCallback
     */
    interface GetUserInfoCallback {
        /**
         * onUserInfo.
         *
         * @param info info
         */
        void onUserInfo(Bundle info);

        /**
         * onError.
         *
         * @param errorInfo errorInfo
         */
        void onError(Bundle errorInfo);
    }
}
