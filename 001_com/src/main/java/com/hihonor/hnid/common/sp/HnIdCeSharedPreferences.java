package com.hihonor.hnid.common.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.UserManager;

import com.ixdario.fido.asmapi.HnIdEncrypter;

import java.util.Map;

/**
 * A named preferences file of the account app, kept in credential-encrypted storage (readable
 * once the user has unlocked the device). Every save is committed before it returns. The
 * ...ByRandomEncrypter methods keep the string encrypted (HnIdEncrypter's default key).
 */
public class HnIdCeSharedPreferences {
    protected final String TAG = getClass().getSimpleName();

    protected Context mContext;

    private final SharedPreferences sharedPreferences;

    public HnIdCeSharedPreferences(Context context, String fileName) {
        mContext = context;
        sharedPreferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public boolean saveString(String key, String value) {
        return sharedPreferences.edit().putString(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sharedPreferences.getBoolean(key, defValue);
    }

    public boolean saveBoolean(String key, boolean value) {
        return sharedPreferences.edit().putBoolean(key, value).commit();
    }

    public int getInt(String key, int defValue) {
        return sharedPreferences.getInt(key, defValue);
    }

    public boolean saveInt(String key, int value) {
        return sharedPreferences.edit().putInt(key, value).commit();
    }

    public long getLong(String key, long defValue) {
        return sharedPreferences.getLong(key, defValue);
    }

    public boolean saveLong(String key, long value) {
        return sharedPreferences.edit().putLong(key, value).commit();
    }

    public boolean hasKey(String key) {
        return sharedPreferences.contains(key);
    }

    public boolean containsKey(String key) {
        return hasKey(key);
    }

    public boolean deleteKey(String key) {
        return sharedPreferences.edit().remove(key).commit();
    }

    public String getStringByRandomEncrypter(String key, String defValue) {
        String stored = sharedPreferences.getString(key, null);
        return stored == null ? defValue : HnIdEncrypter.decryptDefault(mContext, stored);
    }

    /**
     * Writes through the editor, not saveString, which subclasses may route back here.
     */
    public boolean saveStringByRandomEncrypter(String key, String value) {
        String encrypted = value == null ? null : HnIdEncrypter.encryptDefault(mContext, value);
        return sharedPreferences.edit().putString(key, encrypted).commit();
    }

    /**
     * Credential-encrypted storage can be read only once the user has unlocked the device.
     */
    public boolean isSharedPreferenceUseable() {
        UserManager userManager = (UserManager) mContext.getSystemService(Context.USER_SERVICE);
        return userManager == null || userManager.isUserUnlocked();
    }

    public Map<String, ?> getAllMap() {
        return sharedPreferences.getAll();
    }

    /**
     * Saves String, Boolean, Integer, Long and Float values in one commit; a value of any other
     * type is stored as its text.
     */
    public boolean saveMap(Map<String, ?> map) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Boolean) {
                editor.putBoolean(entry.getKey(), (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(entry.getKey(), (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(entry.getKey(), (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(entry.getKey(), (Float) value);
            } else {
                editor.putString(entry.getKey(), value == null ? null : String.valueOf(value));
            }
        }
        return editor.commit();
    }

    public boolean deleteKeyReturnBoolean(String key) {
        return deleteKey(key);
    }

    public boolean clear() {
        return sharedPreferences.edit().clear().commit();
    }
}
