/*
 * Keeps per-account flags in a singleton store named "HwAccount_rky" and decides whether a caller
 * should be sent to the personal center. isJumpMyCenter takes the cached account's country and its
 * "jump_mycenter" user-data JSON. When the per-country configuration value is usable, it trusts
 * that value after a blocklist check in isAppBlockList. When the value is empty or "ERROR", it
 * derives the answer from the JSON in praseGetResourceResponse. String reads and writes go through
 * the superclass random-encrypter methods. The class also holds the companion "HwAccount" store,
 * which clearAccountInfo clears and then drops.
 */
package com.hihonor.hnid.common.sp;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.ConfigUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AccountInfoPreferences extends HnIdCeSharedPreferences
{
    /**
     * Matched case-insensitively against the JSON keys; a listed package blocks the jump only when
     * the request comes from the SDK.
     */
    public static final String KEY_APP_BLOCKLIST = "app_blacklist";
    public static final String TYPE_PHONE = "2";
    public static final String KEY_HOME_COUNTRY = "home-country";
    public static final String KEY_JUMP_MYCENTER = "jump-mycenter";

    public static final int DEF_INT_VALUE = 0;
    /**
     * Used as the user data when no account is cached, so the empty check in isJumpMyCenter
     * returns false.
     */
    public static final String DEF_STRING_VALUE = "";

    private static volatile AccountInfoPreferences accountInfoPreferences;
    /**
     * The constructor sets this to the companion "HwAccount" store, and clearAccountInfo sets it
     * to null once that store's clear succeeds.
     */
    private volatile AccountInfoNoRkeyPreferences accountInfoNoRkeyPreferences;

    public static final String KEY_IS_SHOW_MAGIC_PERSON = "isShowMagicAvatar_";

    public static final String KEY_IS_SHOW_SUBSCRIPTION_INFO = "isShowSubscription";

    private AccountInfoPreferences(Context context)
    {
        super(context, "HwAccount_rky");
        this.accountInfoNoRkeyPreferences = AccountInfoNoRkeyPreferences.getInstance(context);
    }

    /**
     * Only these four keys are removed; every other entry in the store stays.
     */
    private void clearAccountProtectInfo() {
        deleteKey("account_protect_update_confirm_count");
        deleteKey("account_protect_update_confirm_time");
        deleteKey("show_bind_phone_dialog");
        deleteKey("change_lockscreen_check_identity_time");
    }

    /**
     * Returns true when an SDK caller's package is listed under app_blacklist, e.g.
     * {"app_blacklist":["a.b"]} with callingPackage "a.b" gives true. For well-formed JSON,
     * non-SDK callers always get false.
     */
    private boolean isAppBlockList(String userData, boolean isFromSdk, String callingPackage)
    {
        try {
            JSONObject jsonObject = new JSONObject(userData);

            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();

                if (isFromSdk && KEY_APP_BLOCKLIST.equalsIgnoreCase(key)) {
                    JSONArray jsonArray = jsonObject.getJSONArray(key);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (((String) jsonArray.get(i)).equals(callingPackage))
                            return true;
                    }
                }
            }
        }catch (Exception e){
            LogX.i(TAG, "e = " + e.getClass().getSimpleName(), true);
            return true;
        }

        LogX.i(TAG, "getConfigurationData not applist.", true);

        return false;
    }

    /**
     * Decides from the user-data JSON alone. It is true only if jump-mycenter is the string "1"
     * and the upper-cased homeCountry is in home-country, e.g.
     * {"jump-mycenter":"1","home-country":["cn"]} with "CN" gives true. homeCountry must be
     * non-null, which isJumpMyCenter checks first.
     */
    private boolean praseGetResourceResponse(String userData, String homeCountry, boolean isFromSdk, String callingPackage) {
        LogX.i(TAG, "praseGetResourceResponse.", true);

        Boolean mycenterFlag = false;

        List registerCountries = new ArrayList();

        try {
            JSONObject jsonObject = new JSONObject(userData);
            Iterator<String> iterator = jsonObject.keys();

            while (iterator.hasNext()) {
                String key = iterator.next();
                if (KEY_JUMP_MYCENTER.equalsIgnoreCase(key)) {
                    // A non-string value, such as the number 1, throws ClassCastException, and the
                    // method returns false.
                    mycenterFlag = "1".equals((String) jsonObject.get(key));
                }

                if (KEY_HOME_COUNTRY.equalsIgnoreCase(key)) {
                    JSONArray jsonArray = jsonObject.getJSONArray(key);

                    int i = jsonArray.length();
                    for (int j = 0; j < i; j++) {
                        Object regCountry = jsonArray.get(j);
                        // Upper-cased with Locale.ROOT so the match does not depend on the device
                        // locale.
                        registerCountries.add(((String) regCountry).toUpperCase(Locale.ROOT));
                    }
                }

                if (isFromSdk && KEY_APP_BLOCKLIST.equalsIgnoreCase(key)) {
                    JSONArray jsonArray = jsonObject.getJSONArray(key);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        if (((String) jsonArray.get(i)).equals(callingPackage)) {
                            // A blocklist hit ends the scan at once with false, whatever the other
                            // keys hold.
                            return false;
                        }
                    }
                }
            }

        }catch (Exception e){
            // Any parse or cast failure means no jump.
            LogX.i(TAG, "e = " + e.getClass().getSimpleName(), true);
            return false;
        }

        return mycenterFlag && registerCountries.size() > 0 && registerCountries.contains(homeCountry.toUpperCase(Locale.ROOT));
    }

    /**
     * Only the first call's context is used; later calls return the same instance whatever the
     * argument.
     */
    public static AccountInfoPreferences getInstance(Context context) {

        if(accountInfoPreferences == null)
        {
            synchronized (AccountInfoPreferences.class)
            {
                if(accountInfoPreferences == null)
                    accountInfoPreferences = new AccountInfoPreferences(context);
            }
        }

        return accountInfoPreferences;
    }

    /**
     * While the companion reference exists, clears only that store, under the
     * AccountInfoNoRkeyPreferences class lock. After a successful clear the reference is dropped,
     * so the next call clears this store through super.clear().
     */
    public boolean clearAccountInfo() {
        if (this.accountInfoNoRkeyPreferences == null) {
            return super.clear();
        }

        synchronized(AccountInfoNoRkeyPreferences.class) {
            boolean ret = false;

            // The second null check covers another thread dropping the reference between the
            // unlocked check and taking the lock.
            if(this.accountInfoNoRkeyPreferences != null && (ret = this.accountInfoNoRkeyPreferences.clear()))
            {
                this.accountInfoNoRkeyPreferences = null;
            }

            return ret;
        }
    }

    /**
     * Removes selected keys when an account is removed, rather than clearing the whole store.
     */
    public void clearInAccountRemove() {
        clearAccountProtectInfo();

        clearTipFlag();

        clearUserDate();
        clearRealNameAuthenticationTipFlag();
    }

    public void clearUserDate(){
        deleteKey("key_user_data");
        deleteKey("key_agree_info_v1");
    }

    public boolean containsKey(String key) {
        return hasKey(key);
    }

    private void clearRealNameAuthenticationTipFlag() {
        deleteKey("real_name_authentication_dialog_show");
    }

    private void clearTipFlag() {
        deleteKey("emergency_contact_dialog_shown");
    }

    @Override
    public String getString(String key, String defValue) {
        // Every string read on this store goes through the random-encrypter path, which pairs with
        // saveString.
        return getStringByRandomEncrypter(key, defValue);
    }

    /**
     * Returns true without reading when the preference file is absent, even if defValue is false.
     * defValue only reaches super.getBoolean once the file exists.
     */
    public boolean getSubscriptionInfoBoolean(String key, boolean defValue) {
        File prefsFile = null;
        // without the preference file the subscription info is shown by default
        boolean result = true;
        try {
            String parentDir = ApplicationContext.getInstance().getContext().getFilesDir().getParent();
            // This is the Android shared_prefs location for a store named HwAccount_rky, the name
            // this class passes to its superclass.
            prefsFile = new File(parentDir + "/shared_prefs/HwAccount_rky.xml");
            if (prefsFile.exists()) {
                result = super.getBoolean(key, defValue);
            }
        } catch (Exception e) {
            // On any failure, result keeps its default of true.
            LogX.w(TAG, "getSubscriptionInfoBoolean exception", true);
        }
        return result;
    }

    public boolean isJumpMyCenter(Context context, String currentHomeCountry, boolean isFromSdk, String callingPackage)
    {
        LogX.i(TAG, "isfromSdk == " + isFromSdk + "--callingPackage =" + callingPackage + "--currentHomeCountry==" + currentHomeCountry, true);

        // Reads the account from the in-memory cache. With no account, userData stays empty and
        // the check below returns false.
        HnAccount account = HnIDMemCache.getInstance(CoreApplication.getCoreBaseContext()).getHnAccount();

        String userData;
        String registerCountry;

        if (account != null) {
            registerCountry = account.getIsoCountryCode();
            userData = HnAccountManagerBuilder.getInstance(context).getUserData(context, account.getAccountName(), "jump_mycenter", false, false);
        } else {
            registerCountry = null;
            userData = DEF_STRING_VALUE;
        }

        LogX.i(TAG, "registerCountry: " + registerCountry, false);
        LogX.i(TAG, "currentHomeCountry: " + currentHomeCountry, false);

        // if a value is missing or the countries differ, return false
        if (TextUtils.isEmpty(userData) || TextUtils.isEmpty(currentHomeCountry)
                || TextUtils.isEmpty(registerCountry)
                || !registerCountry.equalsIgnoreCase(currentHomeCountry)){
            LogX.e(TAG,"param is error.",true);

            return false;
        }

        // This is the per-country setting: "1" means jump, and any other non-empty value except
        // "ERROR" means no jump.
        String cfgValue = ConfigUtil.getInstance().getConfigurationData("jumpMyCenter", currentHomeCountry);

        LogX.i(TAG, "cfgValue: " + cfgValue, true);

        // if empty or ERROR, decide from the account's user data
        if (TextUtils.isEmpty(cfgValue) || "ERROR".equalsIgnoreCase(cfgValue)) {
            boolean result = this.praseGetResourceResponse(userData, currentHomeCountry, isFromSdk, callingPackage);
            return result;
        }

        // Reached only with a usable config value. A blocklisted SDK caller or unparsable user
        // data overrides that value.
        if(isAppBlockList(userData, isFromSdk, callingPackage))
        {
            return false;
        }

        return "1".equals(cfgValue);
    }

    /**
     * Wraps the single pair in a map for saveMap and returns saveMap's result.
     */
    public boolean save(String key, Object value){
        Map map = new HashMap();
        map.put(key, value);
        return saveMap(map);
    }

    @Override
    public boolean saveString(String key, String value) {
        return saveStringByRandomEncrypter(key, value);
    }

    /**
     * Saves each entry separately. A failed save makes the result false, but later entries are
     * still written and earlier ones stay. For example, three entries with the second failing
     * leave two saved and return false.
     */
    public boolean write(ContentValues contentValues) {
        if (!isSharedPreferenceUseable()) {
            return false;
        }
        if (contentValues == null) {
            return false;
        }
        boolean result = true;
        for (Map.Entry ent : contentValues.valueSet()) {
            if (!save((String) ent.getKey(), ent.getValue())) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Follows the same per-key rule as the ContentValues overload, taking its values from the
     * bundle's key set.
     */
    public boolean write(Bundle bundle) {
        if (!isSharedPreferenceUseable()) {
            return false;
        }
        if (bundle == null) {
            return false;
        }
        boolean result = true;
        for (String s : bundle.keySet()) {
            if (!save(s, bundle.get(s))) {
                result = false;
            }
        }
        return result;
    }
}
