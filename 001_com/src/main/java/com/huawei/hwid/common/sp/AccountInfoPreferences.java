/*
 * Keeps account settings in the "HwAccount_rky" store and sends every string read and write
 * through the base class's random-encrypter methods. It also holds a reference to the separate
 * "HwAccount" store so that store can be cleared. Bulk writes from ContentValues or a Bundle save
 * each entry one at a time through save, which wraps it in a one-entry map for saveMap. Cleanup
 * helpers delete fixed groups of keys. isJumpMyCenter first checks the cached account's country
 * against the current home country. It then decides from a configuration value or, failing that,
 * from JSON kept in the account's user data.
 */
package com.huawei.hwid.common.sp;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hms.app.CoreApplication;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.HwAccountManagerBuilder;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.util.ConfigUtil;
import com.huawei.hwid.common.util.log.LogX;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AccountInfoPreferences extends HwIdCeSharedPreferences {

    public static final int DEF_INT_VALUE = 0;

    public static final String DEF_STRING_VALUE = "";

    public static final String TYPE_PHONE = "2";

    /**
     * These JSON key names are matched without regard to case when the jump_mycenter user data is
     * parsed.
     */
    public static final String KEY_JUMP_MYCENTER = "jump-mycenter";

    public static final String KEY_HOME_COUNTRY = "home-country";

    public static final String KEY_APP_BLOCKLIST = "app_blacklist";

    /**
     * The field is volatile so that double-checked getInstance hands out only a fully built
     * instance.
     */
    public static volatile AccountInfoPreferences accountInfoPreferences;

    /**
     * clearAccountInfo sets this to null once the "HwAccount" store has been cleared. It is
     * guarded there by the AccountInfoNoRkeyPreferences class lock.
     */
    public volatile AccountInfoNoRkeyPreferences accountInfoNoRkeyPreferences;

    public AccountInfoPreferences(Context context) {
        super(context, "HwAccount_rky");
        // This comes from the shared singleton, so it is the same object
        // AccountInfoNoRkeyPreferences.getInstance returns, until clearAccountInfo drops it.
        this.accountInfoNoRkeyPreferences = AccountInfoNoRkeyPreferences.getInstance(context);
    }

    /**
     * Deletes the account protection counters, times and dialog flags, and is called only from
     * clearInAccountRemove.
     */
    private void clearAccountProtectInfo() {
        this.deleteKey("account_protect_update_confirm_count");
        this.deleteKey("account_protect_update_confirm_time");
        this.deleteKey("show_bind_phone_dialog");
        this.deleteKey("change_lockscreen_check_identity_time");
    }

    /**
     * Deletes the tip, red-dot and clicked flags, and is called only from clearInAccountRemove.
     */
    private void clearTipFlag() {
        this.deleteKey("realname_tipclicked");
        this.deleteKey("cloud_redtip_flag");
        this.deleteKey("active_redtip_flag");
        this.deleteKey("birthday_tipclicked");
        this.deleteKey("pay_redtip_flag");
        this.deleteKey("member_level");
        this.deleteKey("account_protect_clicked");
        this.deleteKey("emergency_contact_clicked");
        this.deleteKey("emergency_contact_dialog_shown");
        this.deleteKey("account_safe_clicked");
        this.deleteKey("account_phone_clicked");
        this.deleteKey("account_email_clicked");
        this.deleteKey("account_security_phone_clicked");
        this.deleteKey("account_security_email_clicked");
        this.deleteKey("account_security_clicked");
    }

    /**
     * Uses double-checked locking on the class lock; only the first caller's context is used to
     * build the store.
     */
    public static AccountInfoPreferences getInstance(Context context) {
        if (accountInfoPreferences == null) {
            synchronized (AccountInfoPreferences.class) {
                if (accountInfoPreferences == null) {
                    accountInfoPreferences = new AccountInfoPreferences(context);
                }
            }
        }
        return accountInfoPreferences;

    }

    /**
     * Reads use the base class's random-encrypter path, so values written by saveString below are
     * read back the same way.
     */
    @Override
    public String getString(String key, String defValue) {
        return getStringByRandomEncrypter(key, defValue);
    }

    /**
     * Writes go through the random-encrypter path that getString above reads from.
     */
    @Override
    public boolean saveString(String key, String value) {
        return saveStringByRandomEncrypter(key, value);
    }

    /**
     * 往sp里面存数据
     *
     * @param key   key
     * @param value value
     * @return result
     */
    public boolean save(String key, Object value) {
        // A one-entry map lets a single value of any type go through saveMap; the result is
        // whatever saveMap returns.
        Map<String, Object> values = new HashMap<String, Object>();
        values.put(key, value);
        return saveMap(values);
    }

    /**
     * Each entry is saved separately with save. A failed entry sets the result to false, but the
     * loop still writes the rest, so a false result can follow a partial write. If the store is
     * unusable or values is null, it returns false before writing anything.
     */
    public boolean write(ContentValues values) {
        if (!isSharedPreferenceUseable()) {
            return false;
        }
        if (values == null) {
            return false;
        }

        boolean result = true;
        Set<Map.Entry<String, Object>> tmpSet = values.valueSet();
        for (Map.Entry<String, Object> me : tmpSet) {
            if (!save(me.getKey(), me.getValue())) {
                result = false;
            }
        }

        return result;

    }

    /**
     * Works like the ContentValues overload: bundle.get reads each value as an Object, each key is
     * saved on its own, and any single failure makes the result false.
     */
    public boolean write(Bundle bundle) {
        if (!isSharedPreferenceUseable()) {
            return false;
        }
        if (bundle == null) {
            return false;
        }

        boolean result = true;
        Set<String> tmpSet = bundle.keySet();
        for (String key : tmpSet) {
            if (!save(key, bundle.get(key))) {
                result = false;
            }
        }

        return result;
    }

    public boolean containsKey(String key) {
        return hasKey(key);
    }

    /**
     * When the "HwAccount" reference is already null, this clears this store. Otherwise it clears
     * only "HwAccount" and, on success, drops the reference. For example, the first call clears
     * "HwAccount" and nulls the field, and a second call clears "HwAccount_rky".
     */
    public boolean clearAccountInfo() {
        if (this.accountInfoNoRkeyPreferences == null) {
            return clear();
        }
        // This is the same lock AccountInfoNoRkeyPreferences.getInstance uses.
        synchronized (AccountInfoNoRkeyPreferences.class) {
            boolean clearSuccess = false;
            // The field is checked again under the lock because another thread may have nulled it
            // between the unlocked check and taking the lock.
            if (this.accountInfoNoRkeyPreferences != null) {
                clearSuccess = this.accountInfoNoRkeyPreferences.clear();
                if (clearSuccess) {
                    this.accountInfoNoRkeyPreferences = null;
                }
            }
            return clearSuccess;
        }
    }

    /**
     * Deletes only the protect, tip and user-data key groups; other keys in this store stay in
     * place.
     */
    public void clearInAccountRemove() {
        clearAccountProtectInfo();
        clearTipFlag();
        clearUserDate();
    }

    public void clearUserDate() {
        this.deleteKey("key_user_data");
        this.deleteKey("key_agree_info_v1");
    }

    /**
     * Returns true when isfromSdk is set and callingPackage appears exactly, case-sensitively, in
     * the app_blacklist array; the key name itself is matched without regard to case. A parse or
     * cast error also returns true, so unreadable data counts as blocked. For example,
     * {"app_blacklist":["a.b"]} with isfromSdk true and "a.b" gives true; with isfromSdk false it
     * gives false.
     */
    private boolean isAppBlockList(String jsonString, boolean isfromSdk, String callingPackage) {
        try {
            JSONObject configurationJsonObj = new JSONObject(jsonString);
            Iterator<String> jit = configurationJsonObj.keys();
            while (jit.hasNext()) {
                String key = jit.next();
                if (isfromSdk && KEY_APP_BLOCKLIST.equalsIgnoreCase(key)) {
                    JSONArray homeCountryJsonArray = configurationJsonObj.getJSONArray(key);
                    for (int i = 0; i < homeCountryJsonArray.length(); i++) {
                        // Each element is cast to String, so a non-string element throws and the
                        // catch below returns true.
                        if (((String) homeCountryJsonArray.get(i)).equals(callingPackage)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogX.i(TAG, "e = " + e.getClass().getSimpleName(), true);
            return true;
        }
        LogX.i(TAG, "getConfigurationData not applist.", true);
        return false;
    }

    /**
     * Returns true only if jump-mycenter is the string "1" and home-country contains
     * currentHomeCountry. Country codes are compared after upper-casing both sides in the root
     * locale. For example, {"jump-mycenter":"1","home-country":["de"]} with "DE" gives true. A
     * listed SDK caller, or any parse error, gives false.
     */
    private boolean praseGetResourceResponse(String jsonString, String currentHomeCountry, boolean isfromSdk, String callingPackage) {
        LogX.i(TAG, "praseGetResourceResponse.", true);
        Boolean isValidJumpTag = false;
        List<String> countryIdStringList = new ArrayList<String>();
        try {
            JSONObject configurationJsonObj = new JSONObject(jsonString);
            Iterator<String> jit = configurationJsonObj.keys();
            while (jit.hasNext()) {
                String key = jit.next();
                if (KEY_JUMP_MYCENTER.equalsIgnoreCase(key)) {
                    // A non-string value makes the cast throw, and the catch then returns false
                    // for the whole method.
                    String enableTag = (String) configurationJsonObj.get(key);
                    isValidJumpTag = "1".equals(enableTag);
                }
                if (KEY_HOME_COUNTRY.equalsIgnoreCase(key)) {
                    JSONArray homeCountryJsonArray = configurationJsonObj.getJSONArray(key);
                    final int MY_COUNTRY_ARRAY_LENGTH = homeCountryJsonArray.length();
                    for (int i = 0; i < MY_COUNTRY_ARRAY_LENGTH; i++) {
                        String countryId = (String) homeCountryJsonArray.get(i);
                        // Locale.ROOT keeps the upper-casing the same whatever the device locale
                        // is; the comparison below uses the same locale.
                        countryIdStringList.add(countryId.toUpperCase(Locale.ROOT));
                    }
                }
                // The block-list check runs while the keys are being read, so a listed caller
                // returns false at once, whatever the other keys hold.
                if (isfromSdk && KEY_APP_BLOCKLIST.equalsIgnoreCase(key)) {
                    JSONArray homeCountryJsonArray = configurationJsonObj.getJSONArray(key);
                    for (int i = 0; i < homeCountryJsonArray.length(); i++) {
                        if (((String) homeCountryJsonArray.get(i)).equals(callingPackage)) {
                            return false;
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogX.i(TAG, "e = " + e.getClass().getSimpleName(), true);
            return false;
        }
        // currentHomeCountry is not empty here, because isJumpMyCenter checks that before calling
        // this method.
        boolean returnResult = isValidJumpTag && countryIdStringList.size() > 0 && countryIdStringList.contains(currentHomeCountry.toUpperCase(Locale.ROOT));
        return returnResult;
    }

    /**
     * Returns false unless there is a cached account with non-empty jump_mycenter user data and
     * its ISO country code equals currentHomeCountry, ignoring case. A configuration value for
     * that country then decides, and the user-data JSON is parsed as a fallback. For example,
     * account country "de", current "DE", configuration value "1" and an unlisted caller give
     * true.
     */
    public boolean isJumpMyCenter(Context context, String currentHomeCountry, boolean isfromSdk, String callingPackage) {
        String logInfo = "isfromSdk == " + isfromSdk + "--callingPackage =" + callingPackage + "--currentHomeCountry==" + currentHomeCountry;
        LogX.i(TAG, logInfo, true);
        HwIDMemCache hwidMemCache = HwIDMemCache.getInstance(CoreApplication.getCoreBaseContext());
        HwAccount account = hwidMemCache.getHwAccount();
        String cntryCode = null;
        String dataStr = "";
        // With no cached account, dataStr stays empty and cntryCode stays null, so the check below
        // returns false.
        if (account != null) {
            cntryCode = account.getIsoCountryCode();
            HwAccountManagerBuilder hwAccountManagerBuilder = HwAccountManagerBuilder.getInstance(context);
            dataStr = hwAccountManagerBuilder.getUserData(context, account.getAccountName(), "jump_mycenter", false, false);
        }
        LogX.i(TAG, "registerCountry: " + cntryCode, false);
        LogX.i(TAG, "currentHomeCountry: " + currentHomeCountry, false);
        if (TextUtils.isEmpty(dataStr) || TextUtils.isEmpty(currentHomeCountry) || TextUtils.isEmpty(cntryCode) || !cntryCode.equalsIgnoreCase(currentHomeCountry)) {
            LogX.e(TAG, "param is error.", true);
            return false;
        }
        final String itemKey = "jumpMyCenter";
        ConfigUtil configUtil = ConfigUtil.getInstance();
        String cfgValue = configUtil.getConfigurationData(itemKey, currentHomeCountry);
        LogX.i(TAG, "cfgValue: " + cfgValue, true);
        boolean result = false;
        // "ERROR" is handled like an empty value and falls through to parsing the user data.
        if (!TextUtils.isEmpty(cfgValue) && !"ERROR".equalsIgnoreCase(cfgValue)) {
            // On this path the block list is checked on its own; on the fallback path the parser
            // checks it inside its key loop.
            if (isAppBlockList(dataStr, isfromSdk, callingPackage)) {
                return false;
            }
            result = "1".equals(cfgValue);
        } else {
            result = praseGetResourceResponse(dataStr, currentHomeCountry, isfromSdk, callingPackage);
        }
        return result;
    }
}
