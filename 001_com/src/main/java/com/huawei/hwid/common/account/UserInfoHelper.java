/*
 * Gives account screens one shared helper for stored user state. It decrypts serialized objects
 * from private files, deletes such files, reads account data through the Android AccountManager,
 * and reads and writes many named flags, counters and timestamps through AccountInfoPreferences.
 * getInstance builds the single instance lazily, and every method works through its application
 * context, so no result depends on which component first created it. Most getters fall back to 0
 * (or "" for user data) when a key is missing. The cloud and pay badge getters return -1 instead,
 * and the membership level returns 1. saveUserDataToSharePreferenceFile is the only asynchronous
 * method, so a read right after it may still see the previous value.
 */
package com.huawei.hwid.common.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.text.TextUtils;

import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.sp.AccountInfoPreferences;
import com.huawei.hwid.common.util.log.LogX;

import secure.crypto.key.data.aes.AesKeyHelper;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class UserInfoHelper {
    public static final String ALGORITHM = "AES";
    public static final String CIPHER_ALGORITHM_CBC = "AES/CBC/PKCS5Padding";
    public static final String TAG = "UserInfoHelper";
    /**
     * Created on the first getInstance call and reused afterwards; nothing in this class clears
     * it.
     */
    public static UserInfoHelper instance;
    public Context mContext;

    public UserInfoHelper(Context context) {
        // Keeping the application context rather than the caller's means the long-lived singleton
        // does not hold a reference to a short-lived Activity or Service.
        this.mContext = context.getApplicationContext();
    }

    /**
     * Locking on the class lets concurrent first calls create only one helper. Once the instance
     * exists, the context passed on later calls is ignored.
     */
    public static UserInfoHelper getInstance(Context context) {
        UserInfoHelper userInfoHelper;
        synchronized (UserInfoHelper.class) {
            if (instance == null) {
                instance = new UserInfoHelper(context);
            }
            userInfoHelper = instance;
        }
        return userInfoHelper;
    }

    /**
     * Reads an encrypted object from a private file. The file holds a 16-byte IV
     * followed by a SealedObject encrypted with AES/CBC.
     */
    public Object readObjectFromFile(String fileName) {
        LogX.i(TAG, "UserInfoDS:readUserInfoFromFile:" + fileName, true);
        Object result = null;
        ObjectInputStream stream = null;
        try {
            // This key must match the one used to seal the file; a mismatch normally surfaces as
            // one of the exceptions caught below, and the method then returns null.
            byte[] key = AesKeyHelper.getKey(this.mContext);
            SecretKeySpec keySpec = new SecretKeySpec(key, ALGORITHM);
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM_CBC);
            // AES has a 16-byte block size, so CBC needs exactly 16 bytes of IV; the IV is stored
            // in the file ahead of the sealed object.
            byte[] iv = new byte[16];
            // openFileInput resolves the name in the app's private files directory, and a missing
            // file throws an IOException that is caught below. The ObjectInputStream constructor
            // also reads a serialization header, so the file must have been written through an
            // ObjectOutputStream.
            stream = new ObjectInputStream(this.mContext.openFileInput(fileName));
            // A short read (fewer than 16 bytes, e.g. a truncated file) skips decryption without
            // logging anything, and null is returned.
            if (16 == stream.read(iv)) {
                SealedObject sealedObject = (SealedObject) stream.readObject();
                // The cipher can only be initialised here, after the IV bytes have come out of the
                // file.
                cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(iv));
                // getObject decrypts with the prepared cipher and then deserializes the wrapped
                // object; callers must cast the result to the type that was written.
                result = sealedObject.getObject(cipher);
            }
        } catch (IOException e) {
            LogX.e(TAG, "IOException in ReadUserInfo:", true);
        } catch (ClassNotFoundException e) {
            LogX.e(TAG, "ClassNotFoundException in ReadUserInfo", true);
        } catch (GeneralSecurityException e) {
            LogX.e(TAG, "GeneralSecurityException in ReadUserInfo", true);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    LogX.e(TAG, "IOException in ReadUserInfo#close file", true);
                }
            }
        }
        // Null means a missing file, a short IV or any caught I/O, class or crypto failure;
        // callers cannot tell these cases apart from the return value.
        return result;
    }

    /**
     * Each name resolves against the private files directory. Names whose files are absent are
     * skipped silently, a failed delete is only logged and the loop carries on, and an empty
     * argument list does nothing.
     */
    public void deleteAllFiles(String... fileNames) {
        for (String file : fileNames) {
            File cacheFile = this.mContext.getFileStreamPath(file);
            if (cacheFile != null && cacheFile.exists() && !cacheFile.delete()) {
                LogX.i(TAG, "delete cached file failed", true);
            }
        }
    }

    public void saveUserDataToSharePreferenceFile(final String userData) {
        // Every call starts its own thread, so two rapid calls can finish in either order, and the
        // last value stored may not be the last one passed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null or empty string is ignored, so an empty response never overwrites user
                // data that was stored earlier.
                if (!TextUtils.isEmpty(userData)) {
                    AccountInfoPreferences.getInstance(UserInfoHelper.this.mContext).saveString("key_user_data", userData);
                }
            }
        }).start();
    }

    public String getUserDataToPreferenceFile() {
        // Returns "" when nothing was saved or after clearUserInfoSp removed the key.
        return AccountInfoPreferences.getInstance(this.mContext).getString("key_user_data", "");
    }

    public String getUserDataFromAccountDB() {
        LogX.i(TAG, "getUserDataFromAccountDB", true);
        // Only accounts of the HwAccountConstants.HUAWEI_ACCOUNT_TYPE account type are considered.
        Account[] accounts = AccountManager.get(this.mContext).getAccountsByType(HwAccountConstants.HUAWEI_ACCOUNT_TYPE);
        // No matching account yields "", the same empty value the preference getter uses.
        if (accounts == null || accounts.length <= 0) {
            return "";
        }
        // Only the first account returned is used; with several accounts of this type, the others
        // are never queried.
        return HwAccountManagerBuilder.getInstance(this.mContext).getUserInfoResponse(this.mContext, accounts[0].name);
    }

    public void clearUserInfoSp() {
        // The key is removed only when present, so clearing an already empty store makes no delete
        // call.
        if (AccountInfoPreferences.getInstance(this.mContext).containsKey("key_user_data")) {
            AccountInfoPreferences.getInstance(this.mContext).deleteKey("key_user_data");
        }
    }

    public void saveTimeToSharePreferenceFile(long time) {
        // Stored together with the confirm count below; the two keys share the
        // account_protect_update_confirm prefix, and the getters default to 0 when nothing is
        // saved.
        AccountInfoPreferences.getInstance(this.mContext).saveLong("account_protect_update_confirm_time", time);
    }

    public long getTimeToSharePreferenceFile() {
        return AccountInfoPreferences.getInstance(this.mContext).getLong("account_protect_update_confirm_time", 0);
    }

    public void saveCountToSharePreferenceFile(int count) {
        AccountInfoPreferences.getInstance(this.mContext).saveInt("account_protect_update_confirm_count", count);
    }

    public int getCountToSharePreferenceFile() {
        return AccountInfoPreferences.getInstance(this.mContext).getInt("account_protect_update_confirm_count", 0);
    }

    public void savePrivacyCenterRedTipToSharePreferenceFile(int redTipFlag) {
        AccountInfoPreferences.getInstance(this.mContext).saveInt("menu_privacy_center_badge", redTipFlag);
    }

    public int getPrivacyCenterRedTipToSharePreferenceFile() {
        return AccountInfoPreferences.getInstance(this.mContext).getInt("menu_privacy_center_badge", 0);
    }

    public void savePersonInfoRedTipToSharePreferenceFile(int redTipFlag) {
        AccountInfoPreferences.getInstance(this.mContext).saveInt("personal_info_redtip_flag", redTipFlag);
    }

    public int getPersonInfoRedTipToSharePreferenceFile() {
        return AccountInfoPreferences.getInstance(this.mContext).getInt("personal_info_redtip_flag", 0);
    }

    public void saveLastStAuthAgreementTimeToSharePreferenceFile(long time) {
        AccountInfoPreferences.getInstance(this.mContext).saveLong("last_st_auth_agreement_time", time);
    }

    public long getLastStAuthAgreementTimeToSharePreferenceFile() {
        return AccountInfoPreferences.getInstance(this.mContext).getLong("last_st_auth_agreement_time", 0);
    }

    public void saveCloudRedTipToSharePreferenceFile(int redTipFlag) {
        AccountInfoPreferences.getInstance(this.mContext).saveInt("cloud_redtip_flag", redTipFlag);
    }

    /**
     * The -1 sentinel separates "never saved" from a stored 0. For example, with no key stored
     * this returns -1, and after saveCloudRedTipToSharePreferenceFile(0) it returns 0.
     */
    public int getCloudRedTipToSharePreferenceFile() {
        if (AccountInfoPreferences.getInstance(this.mContext).containsKey("cloud_redtip_flag")) {
            return AccountInfoPreferences.getInstance(this.mContext).getInt("cloud_redtip_flag", 0);
        }
        return -1;
    }

    public void saveLastCloudUpdateTimeToSharePreferenceFile(long updateTime) {
        AccountInfoPreferences.getInstance(this.mContext).saveLong("last_cloud_badge_update_time", updateTime);
    }

    public long getLastCloudUpdateTimeToSharePreferenceFile() {
        return AccountInfoPreferences.getInstance(this.mContext).getLong("last_cloud_badge_update_time", 0);
    }

    public void saveFamilyGroupInvitedRedTipToSharePreferenceFile(int redTipFlag) {
        AccountInfoPreferences.getInstance(this.mContext).saveInt("familygroupinvited_redtip_flag", redTipFlag);
    }

    public int getFamilyGroupInvitedRedTipToSharePreferenceFile() {
        return AccountInfoPreferences.getInstance(this.mContext).getInt("familygroupinvited_redtip_flag", 0);
    }

    public void saveFamilyGroupRedTipToSharePreferenceFile(int redTipFlag) {
        AccountInfoPreferences.getInstance(this.mContext).saveInt("familygroup_redtip_flag", redTipFlag);
    }

    public int getFamilyGroupRedTipToSharePreferenceFile() {
        return AccountInfoPreferences.getInstance(this.mContext).getInt("familygroup_redtip_flag", 0);
    }

    public void savePayRedTipToSharePreferenceFile(int redTipFlag) {
        AccountInfoPreferences.getInstance(this.mContext).saveInt("pay_redtip_flag", redTipFlag);
    }

    public int getPayRedTipToSharePreferenceFile() {
        // Same sentinel scheme as the cloud badge: a missing key gives -1, while any stored value,
        // including 0, is returned as is.
        if (AccountInfoPreferences.getInstance(this.mContext).containsKey("pay_redtip_flag")) {
            return AccountInfoPreferences.getInstance(this.mContext).getInt("pay_redtip_flag", 0);
        }
        return -1;
    }

    public void saveActiveRedTipToSharePreferenceFile(int redTipFlag) {
        AccountInfoPreferences.getInstance(this.mContext).saveInt("active_redtip_flag", redTipFlag);
    }

    public int getActiveRedTipToSharePreferenceFile() {
        return AccountInfoPreferences.getInstance(this.mContext).getInt("active_redtip_flag", 0);
    }

    public void saveAgreementRedTipToSharePreferenceFile(int redTipFlag) {
        // Keep this key string exactly as written, and identical in the getter; changing it would
        // make previously stored values unreadable.
        AccountInfoPreferences.getInstance(this.mContext).saveInt("ageement_redtip_flag", redTipFlag);
    }

    public int getAgreementRedTipToSharePreferenceFile() {
        return AccountInfoPreferences.getInstance(this.mContext).getInt("ageement_redtip_flag", 0);
    }

    public int getSettingVersionCode() {
        // Defaults to 0 when no version code has been saved, so a fresh install compares as older
        // than any positive stored code.
        return AccountInfoPreferences.getInstance(this.mContext).getInt("setting_save_version_code", 0);
    }

    public void saveSettingVersionCode(int versionCode) {
        AccountInfoPreferences.getInstance(this.mContext).saveInt("setting_save_version_code", versionCode);
    }

    public void saveMemberShipLevel(int memberShipLevel) {
        AccountInfoPreferences.getInstance(this.mContext).saveInt("member_level", memberShipLevel);
    }

    public int getMemberShipLevel() {
        // Both branches end up at 1 for a missing key, so a missing level and a stored level of 1
        // look the same to callers.
        if (AccountInfoPreferences.getInstance(this.mContext).containsKey("member_level")) {
            return AccountInfoPreferences.getInstance(this.mContext).getInt("member_level", 1);
        }
        return 1;
    }

    public int getShownEmergencyContactDialogToSharePreferenceFile() {
        // The three emergency contact methods use three distinct keys:
        // emergency_contact_dialog_shown, emergency_contact_clicked and emergency_contact_click.
        // Each getter must read the key its setter writes.
        return AccountInfoPreferences.getInstance(this.mContext).getInt("emergency_contact_dialog_shown", 0);
    }

    public void saveShownEmergencyContactDialogToSharePreferenceFile(int emergencyContractFlag) {
        AccountInfoPreferences.getInstance(this.mContext).saveInt("emergency_contact_dialog_shown", emergencyContractFlag);
    }

    public int getEmergencyContactClickedToSharePreferenceFile() {
        return AccountInfoPreferences.getInstance(this.mContext).getInt("emergency_contact_clicked", 0);
    }

    public void saveEmergencyContactClickedToSharePreferenceFile(int emergencyContractFlag) {
        AccountInfoPreferences.getInstance(this.mContext).saveInt("emergency_contact_clicked", emergencyContractFlag);
    }

    public int getEmergencyContacsClickToSharePreferenceFile() {
        // Reads emergency_contact_click, which is not the emergency_contact_clicked key read by
        // getEmergencyContactClickedToSharePreferenceFile.
        return AccountInfoPreferences.getInstance(this.mContext).getInt("emergency_contact_click", 0);
    }

    public void saveEmergencyContacsClickToSharePreferenceFile(int emergencyContractFlag) {
        AccountInfoPreferences.getInstance(this.mContext).saveInt("emergency_contact_click", emergencyContractFlag);
    }

    public void saveChangeLockPwdCheckIdentityTimeToSharePreferenceFile(long time) {
        AccountInfoPreferences.getInstance(this.mContext).saveLong("change_lockscreen_check_identity_time", time);
    }

    public long getChangeLockPwdCheckIdentityTimeFromSharePreferenceFile() {
        // Returns 0 when no identity check time was stored, which callers see as a time at the
        // epoch.
        return AccountInfoPreferences.getInstance(this.mContext).getLong("change_lockscreen_check_identity_time", 0);
    }

    /**
     * Write-only in this class: no getter here reads realname_tipclicked.
     */
    public void saveRealNameTipCliclToSharePreferenceFile(int tipFlag) {
        AccountInfoPreferences.getInstance(this.mContext).saveInt("realname_tipclicked", tipFlag);
    }

    /**
     * Write-only in this class as well; birthday_tipclicked is never read here.
     */
    public void saveBirthdayTipCliclToSpFile(int tipFlag) {
        AccountInfoPreferences.getInstance(this.mContext).saveInt("birthday_tipclicked", tipFlag);
    }

    /**
     * The account_*_clicked setters and getters from here to the end each pair on a single key and
     * default to 0 when nothing is stored.
     */
    public void saveAccountPhoneClickedToSharePreferenceFile(int accountPhoneClickedFlag) {
        AccountInfoPreferences.getInstance(this.mContext).saveInt("account_phone_clicked", accountPhoneClickedFlag);
    }

    public int getAccountPhoneClickedToSharePreferenceFile() {
        return AccountInfoPreferences.getInstance(this.mContext).getInt("account_phone_clicked", 0);
    }

    public void saveAccountEmailClickedToSharePreferenceFile(int accountEmailClickedFlag) {
        AccountInfoPreferences.getInstance(this.mContext).saveInt("account_email_clicked", accountEmailClickedFlag);
    }

    public int getAccountEmailClickedToSharePreferenceFile() {
        return AccountInfoPreferences.getInstance(this.mContext).getInt("account_email_clicked", 0);
    }

    public void saveAccountSecurityClickedToSharePreferenceFile(int accountSecurityClickedFlag) {
        AccountInfoPreferences.getInstance(this.mContext).saveInt("account_security_clicked", accountSecurityClickedFlag);
    }

    public int getAccountSecurityClickedToSharePreferenceFile() {
        return AccountInfoPreferences.getInstance(this.mContext).getInt("account_security_clicked", 0);
    }

    public void saveAccountSecurityPhoneClickedToSharePreferenceFile(int accountSecurityPhoneClickedFlag) {
        // The account_security_phone_clicked key is separate from account_phone_clicked, so the
        // two flags are tracked independently.
        AccountInfoPreferences.getInstance(this.mContext).saveInt("account_security_phone_clicked", accountSecurityPhoneClickedFlag);
    }

    public int getAccountSecurityPhoneClickedToSharePreferenceFile() {
        return AccountInfoPreferences.getInstance(this.mContext).getInt("account_security_phone_clicked", 0);
    }

    public void saveAccountSecurityEmailClickedToSharePreferenceFile(int accountSecurityEmailClickedFlag) {
        AccountInfoPreferences.getInstance(this.mContext).saveInt("account_security_email_clicked", accountSecurityEmailClickedFlag);
    }

    public int getAccountSecurityEmailClickedToSharePreferenceFile() {
        return AccountInfoPreferences.getInstance(this.mContext).getInt("account_security_email_clicked", 0);
    }

    public void saveAccountSafeClickedToSharePreferenceFile(int accountSafeClickedFlag) {
        // account_safe_clicked and account_protect_clicked, below, are independent keys from
        // account_security_clicked, even though the names are close.
        AccountInfoPreferences.getInstance(this.mContext).saveInt("account_safe_clicked", accountSafeClickedFlag);
    }

    public int getAccountSafeClickedToSharePreferenceFile() {
        return AccountInfoPreferences.getInstance(this.mContext).getInt("account_safe_clicked", 0);
    }

    public void saveAccountProtectClickedToSharePreferenceFile(int accountProtectClickedFlag) {
        AccountInfoPreferences.getInstance(this.mContext).saveInt("account_protect_clicked", accountProtectClickedFlag);
    }

    public int getAccountProtectClickedToSharePreferenceFile() {
        // Returns 0 both for an unsaved flag and for a stored 0.
        return AccountInfoPreferences.getInstance(this.mContext).getInt("account_protect_clicked", 0);
    }
}
