/*
 * Stores and reads per-user account UI state, such as click counts, dialog-shown counts,
 * timestamps, agreement choices and cached user data. It spreads that state over two preference
 * stores: MultiProcAccountInfoPerference holds the click counters and yes/no flags, and
 * AccountInfoPreferences holds the timestamps, agreement values and the user-data string. A few
 * keys are scoped to the signed-in account: its ID is read from HnIDMemCache and appended to the
 * key, either hashed or raw. It also reads the account's user data from AccountManager, and reads
 * back an object sealed with AES/CBC from an app-private file.
 */
package com.hihonor.hnid.common.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.text.TextUtils;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.core.encrypt.AES128_CBC;
import com.hihonor.hnid.common.innercall.sp.MultiProcAccountInfoPerference;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.sp.AccountInfoPreferences;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.secure.android.common.encrypt.hash.SHA;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SealedObject;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Process-wide singleton with no state of its own beyond the application context; every value
 * lives in the preference stores or files it forwards to.
 */
public final class UserInfoHelper {
    private static final String ALGORITHM = "AES";
    private static final String CIPHER_ALGORITHM_CBC = "AES/CBC/PKCS5Padding";
    private static final String TAG = "UserInfoHelper";
    private static UserInfoHelper instance;
    /**
     * Holds the application context rather than the caller's, so the singleton does not keep an
     * Activity or Service alive.
     */
    private Context mContext;

    private UserInfoHelper(Context context) {
        this.mContext = context.getApplicationContext();
    }

    /**
     * Lazily creates the single instance under a class lock, so concurrent first calls still build
     * only one. The context passed on later calls is ignored once the instance exists. A null
     * context on the first call throws NullPointerException in the constructor.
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
     * Checks for the key before deleting, so a delete is issued only when cached user data is
     * present.
     */
    public void clearUserInfoSp() {
        if (AccountInfoPreferences.getInstance(this.mContext).containsKey("key_user_data")) {
            AccountInfoPreferences.getInstance(this.mContext).deleteKey("key_user_data");
        }
    }

    /**
     * Resolves each name to a file in the app's private files directory. A missing file is
     * skipped, and a failed delete is only logged; the loop still goes on to the remaining names.
     */
    public void deleteAllFiles(String... fileNames) {
        for (String fileName : fileNames) {
            File file = this.mContext.getFileStreamPath(fileName);
            if (file != null && file.exists() && !file.delete()) {
                LogX.i(TAG, "delete cached file failed", true);
            }
        }
    }

    /**
     * Every getter in this group passes 0 or false as the default, so a key that was never saved
     * reads as "not clicked" or "not done".
     */
    public int getAccountEmailClickedToSharePreferenceFile() {
        return MultiProcAccountInfoPerference.getInstance(this.mContext).getInt("account_email_clicked", 0);
    }

    public int getAccountPhoneClickedToSharePreferenceFile() {
        return MultiProcAccountInfoPerference.getInstance(this.mContext).getInt("account_phone_clicked", 0);
    }

    public int getAccountProtectClickedToSharePreferenceFile() {
        return MultiProcAccountInfoPerference.getInstance(this.mContext).getInt("account_protect_clicked", 0);
    }

    public int getAccountSafeClickedToSharePreferenceFile() {
        return MultiProcAccountInfoPerference.getInstance(this.mContext).getInt("account_safe_clicked", 0);
    }

    public int getAccountSecurityClickedToSharePreferenceFile() {
        return MultiProcAccountInfoPerference.getInstance(this.mContext).getInt("account_security_clicked", 0);
    }

    public int getAccountSecurityEmailClickedToSharePreferenceFile() {
        return MultiProcAccountInfoPerference.getInstance(this.mContext).getInt("account_security_email_clicked", 0);
    }

    public int getAccountSecurityPhoneClickedToSharePreferenceFile() {
        return MultiProcAccountInfoPerference.getInstance(this.mContext).getInt("account_security_phone_clicked", 0);
    }

    public boolean getAlreadyAddEmrgencyContacsFromSp() {
        return MultiProcAccountInfoPerference.getInstance(this.mContext).getBoolean("already_add_emergency_contacs", false);
    }

    public boolean getAlreadyRealNameFromSp() {
        return MultiProcAccountInfoPerference.getInstance(this.mContext).getBoolean("already_real_name", false);
    }

    public long getChangeLockPwdCheckIdentityTimeFromSharePreferenceFile() {
        return AccountInfoPreferences.getInstance(this.mContext).getLong("change_lockscreen_check_identity_time", 0);
    }

    public int getCountToSharePreferenceFile() {
        return AccountInfoPreferences.getInstance(this.mContext).getInt("account_protect_update_confirm_count", 0);
    }

    public int getEmergencyContactClickedToSharePreferenceFile() {
        return MultiProcAccountInfoPerference.getInstance(this.mContext).getInt("emergency_contact_clicked", 0);
    }

    /**
     * Generic read for a caller-chosen key in the multi-process store. It can read keys that only
     * have a setter here, such as the birthday tip key.
     */
    public int getItemClickedFromSp(String key) {
        return MultiProcAccountInfoPerference.getInstance(this.mContext).getInt(key, 0);
    }

    public long getLastCloudUpdateTimeToSharePreferenceFile() {
        return AccountInfoPreferences.getInstance(this.mContext).getLong("last_cloud_badge_update_time", 0);
    }

    public long getLastStAuthAgreementTimeToSharePreferenceFile() {
        return AccountInfoPreferences.getInstance(this.mContext).getLong("last_st_auth_agreement_time", 0);
    }

    /**
     * The counter is scoped per account by appending the SHA-256 of the user ID to the key, so the
     * raw ID is not stored in the key. If no account is cached, no hash is appended and every such
     * reader shares one key. The matching setter builds the key the same way.
     */
    public int getMagicAvatarClickedFromSP() {
        String userIdHash;
        // The in-memory account cache is looked up through the global ApplicationContext here, not
        // through mContext as in the agreement methods.
        HnAccount hnAccount = HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getHnAccount();
        if (hnAccount != null) {
            userIdHash = SHA.sha256Encrypt(hnAccount.getUserIdByAccount());
        } else {
            userIdHash = "";
        }
        return MultiProcAccountInfoPerference.getInstance(this.mContext).getInt("magic_avatar_tip_clicked_" + userIdHash, 0);
    }

    public int getSettingVersionCode() {
        return AccountInfoPreferences.getInstance(this.mContext).getInt("setting_save_version_code", 0);
    }

    public int getShownEmergencyContactDialogToSharePreferenceFile() {
        return AccountInfoPreferences.getInstance(this.mContext).getInt("emergency_contact_dialog_shown", 0);
    }

    public int getShownRealNameAuthenticationDialog() {
        return AccountInfoPreferences.getInstance(this.mContext).getInt("real_name_authentication_dialog_show", 0);
    }

    public long getTimeToSharePreferenceFile() {
        return AccountInfoPreferences.getInstance(this.mContext).getLong("account_protect_update_confirm_time", 0);
    }

    /**
     * The agreement choice is keyed by the raw user ID, unlike the hashed magic-avatar key. A
     * missing account or an empty user ID both fall back to the unsuffixed key, so a choice made
     * before sign-in is not seen once an ID is known.
     */
    public int getUserChooseAgreement() {
        String key;
        HnAccount hnAccount = HnIDMemCache.getInstance(this.mContext).getHnAccount();
        if (hnAccount == null || TextUtils.isEmpty(hnAccount.getUserIdByAccount())) {
            key = "user_choose_agreement";
        } else {
            key = "user_choose_agreement_" + hnAccount.getUserIdByAccount();
        }
        return AccountInfoPreferences.getInstance(this.mContext).getInt(key, 0);
    }

    public int getUserChooseAgreementTag() {
        return AccountInfoPreferences.getInstance(this.mContext).getInt("user_choose_agreement_tag", 0);
    }

    /**
     * Reads only the first account of the account type. Returns an empty string when there is
     * none, or when AccountManager returns null.
     */
    public String getUserDataFromAccountDB() {
        LogX.i(TAG, "getUserDataFromAccountDB", true);
        Account[] accountsByType = AccountManager.get(this.mContext).getAccountsByType(HnAccountConstants.HONOR_ACCOUNT_TYPE);
        if (accountsByType == null || accountsByType.length <= 0) {
            return "";
        }
        // The user-info lookup is delegated to HnAccountManagerBuilder, keyed by the account name.
        return HnAccountManagerBuilder.getInstance(this.mContext).getUserInfoResponse(this.mContext, accountsByType[0].name);
    }

    /**
     * Returns the string last written by saveUserDataToSharePreferenceFile. That write runs on a
     * background thread, so a read made right after saving may still see the older value.
     */
    public String getUserDataToPreferenceFile() {
        return AccountInfoPreferences.getInstance(this.mContext).getString("key_user_data", "");
    }

    /**
     * Reads an object stored as a 16-byte IV followed by an AES/CBC sealed object.
     */
    public Object readObjectFromFile(String fileName) {
        // On every failure path this method returns null rather than throwing checked exceptions,
        // so callers must treat null as "unreadable or absent".
        LogX.i(TAG, "UserInfoDS:readUserInfoFromFile:" + fileName, true);
        ObjectInputStream objectInputStream = null;
        FileInputStream fileInputStream = null;
        Object result = null;
        try {
            byte[] aesCbcKey = AES128_CBC.getAesCbcKey(this.mContext);
            SecretKeySpec keySpec = new SecretKeySpec(aesCbcKey, ALGORITHM);
            // Key and cipher are set up before the file is opened; if either throws, no stream is
            // open and the finally block has nothing to close.
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM_CBC);
            byte[] iv = new byte[16];
            fileInputStream = this.mContext.openFileInput(fileName);
            objectInputStream = new ObjectInputStream(fileInputStream);
            // The IV is read from the object stream's block data. If fewer than 16 bytes come
            // back, the sealed object is never read and the method returns null.
            if (16 == objectInputStream.read(iv)) {
                SealedObject sealedObject = (SealedObject) objectInputStream.readObject();
                // The cipher is set up with the IV taken from the file, so decryption must use the
                // same key and IV as the sealing side.
                cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(iv));
                result = sealedObject.getObject(cipher);
            }
        } catch (IOException e) {
            LogX.e(TAG, "IOException in ReadUserInfo:", true);
        } catch (ClassNotFoundException e) {
            LogX.e(TAG, "ClassNotFoundException in ReadUserInfo", true);
        } catch (GeneralSecurityException e) {
            LogX.e(TAG, "GeneralSecurityException in ReadUserInfo", true);
        } finally {
            // Closing the ObjectInputStream also closes the FileInputStream it wraps. The
            // FileInputStream is closed directly only when building the ObjectInputStream failed,
            // for example on a bad stream header.
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException e) {
                    LogX.e(TAG, "IOException in ReadUserInfo#close file", true);
                }
            } else if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    LogX.e(TAG, "IOException in ReadUserInfo#close file", true);
                }
            }
        }
        return result;
    }

    /**
     * Each setter in this group overwrites the stored value with the value given; none of them
     * adds to the existing count.
     */
    public void saveAccountEmailClickedToSharePreferenceFile(int clickCount) {
        MultiProcAccountInfoPerference.getInstance(this.mContext).saveInt("account_email_clicked", clickCount);
    }

    public void saveAccountPhoneClickedToSharePreferenceFile(int clickCount) {
        MultiProcAccountInfoPerference.getInstance(this.mContext).saveInt("account_phone_clicked", clickCount);
    }

    public void saveAccountProtectClickedToSharePreferenceFile(int clickCount) {
        MultiProcAccountInfoPerference.getInstance(this.mContext).saveInt("account_protect_clicked", clickCount);
    }

    public void saveAccountSafeClickedToSharePreferenceFile(int clickCount) {
        MultiProcAccountInfoPerference.getInstance(this.mContext).saveInt("account_safe_clicked", clickCount);
    }

    public void saveAccountSecurityClickedToSharePreferenceFile(int clickCount) {
        MultiProcAccountInfoPerference.getInstance(this.mContext).saveInt("account_security_clicked", clickCount);
    }

    public void saveAccountSecurityEmailClickedToSharePreferenceFile(int clickCount) {
        MultiProcAccountInfoPerference.getInstance(this.mContext).saveInt("account_security_email_clicked", clickCount);
    }

    public void saveAccountSecurityPhoneClickedToSharePreferenceFile(int clickCount) {
        MultiProcAccountInfoPerference.getInstance(this.mContext).saveInt("account_security_phone_clicked", clickCount);
    }

    public void saveAlreadyAddEmrgencyContacsToSp(boolean alreadyAdded) {
        MultiProcAccountInfoPerference.getInstance(this.mContext).saveBoolean("already_add_emergency_contacs", alreadyAdded);
    }

    public void saveAlreadyRealNameToSp(boolean alreadyRealName) {
        MultiProcAccountInfoPerference.getInstance(this.mContext).saveBoolean("already_real_name", alreadyRealName);
    }

    /**
     * Writes to a key that has no dedicated getter here; read it back with getItemClickedFromSp.
     */
    public void saveBirthdayTipCliclToSpFile(int clickCount) {
        MultiProcAccountInfoPerference.getInstance(this.mContext).saveInt("birthday_tipclicked", clickCount);
    }

    /**
     * Timestamps are stored as long values, and each getter returns 0 when the key has never been
     * written.
     */
    public void saveChangeLockPwdCheckIdentityTimeToSharePreferenceFile(long time) {
        AccountInfoPreferences.getInstance(this.mContext).saveLong("change_lockscreen_check_identity_time", time);
    }

    public void saveCountToSharePreferenceFile(int count) {
        AccountInfoPreferences.getInstance(this.mContext).saveInt("account_protect_update_confirm_count", count);
    }

    public void saveEmergencyContactClickedToSharePreferenceFile(int clickCount) {
        MultiProcAccountInfoPerference.getInstance(this.mContext).saveInt("emergency_contact_clicked", clickCount);
    }

    /**
     * Generic counterpart of getItemClickedFromSp; the caller owns the key naming.
     */
    public void saveItemClickToSp(String key, int clickCount) {
        MultiProcAccountInfoPerference.getInstance(this.mContext).saveInt(key, clickCount);
    }

    public void saveLastCloudUpdateTimeToSharePreferenceFile(long time) {
        AccountInfoPreferences.getInstance(this.mContext).saveLong("last_cloud_badge_update_time", time);
    }

    public void saveLastStAuthAgreementTimeToSharePreferenceFile(long time) {
        AccountInfoPreferences.getInstance(this.mContext).saveLong("last_st_auth_agreement_time", time);
    }

    /**
     * Builds the same hashed per-account key as getMagicAvatarClickedFromSP, so a value saved here
     * is read back there for the same cached account.
     */
    public void saveMagicAvatarClickedToSP(int clickCount) {
        String userIdHash;
        HnAccount hnAccount = HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getHnAccount();
        if (hnAccount != null) {
            userIdHash = SHA.sha256Encrypt(hnAccount.getUserIdByAccount());
        } else {
            userIdHash = "";
        }
        MultiProcAccountInfoPerference.getInstance(this.mContext).saveInt("magic_avatar_tip_clicked_" + userIdHash, clickCount);
    }

    public void saveSettingVersionCode(int versionCode) {
        AccountInfoPreferences.getInstance(this.mContext).saveInt("setting_save_version_code", versionCode);
    }

    public void saveShownEmergencyContactDialogToSharePreferenceFile(int shownCount) {
        AccountInfoPreferences.getInstance(this.mContext).saveInt("emergency_contact_dialog_shown", shownCount);
    }

    public void saveShownRealNameAuthenticationDialog(int shownCount) {
        AccountInfoPreferences.getInstance(this.mContext).saveInt("real_name_authentication_dialog_show", shownCount);
    }

    public void saveTimeToSharePreferenceFile(long time) {
        AccountInfoPreferences.getInstance(this.mContext).saveLong("account_protect_update_confirm_time", time);
    }

    /**
     * Must build the key the same way as getUserChooseAgreement. A choice saved while no account
     * (or no user ID) is cached goes to the unsuffixed key.
     */
    public void saveUserChooseAgreement(int choice) {
        String key;
        HnAccount hnAccount = HnIDMemCache.getInstance(this.mContext).getHnAccount();
        if (hnAccount == null || TextUtils.isEmpty(hnAccount.getUserIdByAccount())) {
            key = "user_choose_agreement";
        } else {
            key = "user_choose_agreement_" + hnAccount.getUserIdByAccount();
        }
        AccountInfoPreferences.getInstance(this.mContext).saveInt(key, choice);
    }

    public void saveUserChooseAgreementTag(int tag) {
        AccountInfoPreferences.getInstance(this.mContext).saveInt("user_choose_agreement_tag", tag);
    }

    /**
     * Each call starts a new thread and returns at once. When several saves overlap, the order in
     * which they land in the store is not guaranteed.
     */
    public void saveUserDataToSharePreferenceFile(final String userData) {
        new Thread() {
            @Override
            public void run() {
                // Null or empty data is skipped, so an earlier cached value is kept rather than
                // cleared; use clearUserInfoSp to remove it.
                if (!TextUtils.isEmpty(userData)) {
                    AccountInfoPreferences.getInstance(UserInfoHelper.this.mContext).saveString("key_user_data", userData);
                }
            }
        }.start();
    }
}
