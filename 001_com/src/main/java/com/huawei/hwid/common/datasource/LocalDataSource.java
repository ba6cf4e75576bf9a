/*
 * Declares the local store for the signed-in account. It covers reads and saves of user, login,
 * device, account, non-effective account and children data, using the same types that
 * AnalysisLocalDataSource produces. It also covers small int and long values such as red-tip
 * flags, click counts, a settings version code and several timestamps. User info is offered two
 * ways: as a Bundle, or through GetUserInfoCallback, which reports either a success Bundle or an
 * error Bundle. Where each value is kept is left to implementations; the interface fixes only
 * names and types.
 */
package com.huawei.hwid.common.datasource;

import android.os.Bundle;

import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.account.UserLoginInfo;
import com.huawei.hwid.common.datatype.ChildrenInfo;
import com.huawei.hwid.common.datatype.DeviceInfo;

import java.util.ArrayList;

public interface LocalDataSource {

    UserLoginInfo getUserLoginInfoInmemory();

    UserInfo getUserInfoInMemory();

    UserInfo getBasicUserInfoInMemory();

    /**
     * Callback form of getUserInfo. Success arrives through onUserInfo and failure through
     * onError, both as Bundles, rather than as a return value like the no-argument overload.
     */
    void getUserInfo(GetUserInfoCallback getUserInfoCallback);

    ArrayList<DeviceInfo> getDeviceInfoInMemory();

    ArrayList<UserAccountInfo> getUserAccountInfoInMemory();

    ArrayList<UserAccountInfo> getUneffectiveAcctInMemory();

    ArrayList<ChildrenInfo> getChildrenInfoInMemory();

    void saveUserInfo(UserInfo userInfo);

    void saveUserLoginInfo(UserLoginInfo userLoginInfo);

    void saveUserDeviceInfo(ArrayList<DeviceInfo> deviceInfoList);

    /**
     * Takes a device ID and two token strings. The interface does not say which stored device
     * fields they affect.
     */
    void updateDeviceTrust(String deviceID, String accessToken, String clearToken);

    void saveUserAccountInfo(ArrayList<UserAccountInfo> accounInfolist);

    void saveUneffectiveAcctInfo(ArrayList<UserAccountInfo> uneffectiveAcctInfoList);

    void saveUserChildrenInfo(ArrayList<ChildrenInfo> childrenList);

    void syncUserInfoFromDb();

    /**
     * Yes-or-no checks on the cached user data; the rule each one applies, including how one day
     * is measured, belongs to the implementation.
     */
    boolean hasUserInfoCache();

    Bundle getUserInfo();

    boolean hasOutOfOneDay();

    void deleteFile();

    void saveLastStAuthAgreementTime(long currentTime);

    long getLastStAuthAgreementTime();

    // 控制隐私中心点击小红点
    void savePrivacyCenterRedTip(int tip);

    int getCloudRedTip();

    void saveCloudRedTip(int tip);

    /**
     * Red-tip values are plain ints. Among the red-tip setters, only cloud, pay and agreement have
     * a matching getter in this interface.
     */
    void savePersonInfoRedTip(int tip);

    void savePayRedTip(int tip);

    int getPayRedTip();

    void saveFamilyGroupRedTip(int tip);

    void saveFamilyGroupInvitedRedTip(int tip);

    // 保存紧急联系人弹窗是否显示过
    void saveShownEmergencyContactDialog(int isShown);

    /**
     * The emergency contact state is split into a shown value and a clicked value, each saved and
     * read as a separate int.
     */
    int getEmergencyContactClicked();

    void saveEmergencyContactClicked(int value);

    void saveSettingVersionCode(int versionCode);

    int getSettingVersionCode();

    int getShownEmergencyContact();

    /**
     * 获取安全中心-》账号保护 点击次数
     *
     * @return 返回其点击次数
     */
    int getAccountProtectClicked();

    /**
     * 保存账号保护点击次数
     *
     * @param times 点击次数
     */
    void saveAccountProtectClicked(int times);

    /**
     * 获取安全中心-》手机保护 点击次数
     *
     * @return 返回其点击次数
     */
    int getAccountSafeClicked();

    /**
     * 保存手机保护点击次数
     *
     * @param times 点击次数
     */
    void saveAccountSafeClicked(int times);

    /**
     * 获取安全中心-》安全和隐私安全检测 点击次数
     *
     * @return 返回其点击次数
     */
    int getAccountSecurityClicked();

    /**
     * 保存安全和隐私安全检测点击次数
     *
     * @param times 点击次数
     */
    void saveAccountSecurityClicked(int times);

    /**
     * 获取绑定邮箱依赖手机项 点击次数
     *
     * @return 返回其点击次数
     */
    int getAccountEmailClicked();

    /**
     * 保存绑定邮箱依赖手机项 点击次数
     *
     * @param times 点击次数
     */
    void saveAccountEmailClicked(int times);

    /**
     * 获取绑定手机依赖其他策略告警 点击次数
     *
     * @return 返回其点击次数
     */
    int getAccountPhoneClicked();

    /**
     * 保存绑定手机依赖其他策略告警 点击次数
     *
     * @param times 点击次数
     */
    void saveAccountPhoneClicked(int times);

    /**
     * 获取修改绑定邮箱依赖手机项 点击次数
     *
     * @return 返回其点击次数
     */
    int getAccountSecurityEmailClicked();

    /**
     * 保存修改绑定邮箱依赖手机项 点击次数
     *
     * @param times 点击次数
     */
    void saveAccountSecurityEmailClicked(int times);

    /**
     * 获取修改绑定手机依赖其他策略告警 点击次数
     *
     * @return 返回其点击次数
     */
    int getAccountSecurityPhoneClicked();

    /**
     * 保存修改绑定手机依赖其他策略告警 点击次数
     *
     * @param times 点击次数
     */
    void saveAccountSecurityPhoneClicked(int times);

    /**
     * The parameter is named type, yet the stored value is read back through getAgreementTip as an
     * int.
     */
    void saveAgreementRedTip(int type);

    int getAgreementTip();

    /**
     * 保存账号保护点击红点的次数
     *
     * @param times 点击次数
     */
    void saveAccountProtectRedTipCount(int times);

    /**
     * 获取当前账号保护点击红点的次数
     *
     * @return 返回当前账号保护点击红点的次数
     */
    int getAccountProtectRedTipCount();

    /**
     * 存储首次从账号保护点击成功的时间
     *
     * @param times 时间的毫秒值
     */
    void saveAccountProtectRedTipTime(long times);

    /**
     * 获取账号保护首次点击时间
     *
     * @return 返回毫秒值
     */
    long getAccountProtectRedTipTime();

    /**
     * Timestamps here are longs. Per the comment on saveAccountProtectRedTipTime, at least that
     * one is in milliseconds.
     */
    void saveChangeLockScreenCheckIdentityTime(long currentTime);

    long getChangeLockScreenCheckIdentityTime();

    long getLastCloudUpdateTimeTime();

    void setLastCloudUpdateTimeTime(long currentTime);

    /**
     * 保存个人信息生日弹窗的点击状态
     */
    void saveBirthdayTipClick(int isClick);

    void saveRealNameTipClick(int isClick);

    /**
     * Each Bundle's keys are not fixed by the interface, so the caller and the implementation must
     * agree on them.
     */
    interface GetUserInfoCallback {
        void onUserInfo(Bundle userInfo);

        void onError(Bundle errorInfo);
    }
}
