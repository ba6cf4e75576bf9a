/*
 * Wraps one SharedPreferences file, named at construction, for reading, writing and removing typed
 * values. getValue and putValue pick the typed accessor from the runtime type of the default or
 * value, and Double is handled as float. Changes go through an editor finished with apply, which
 * writes to disk asynchronously.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preference 工具类
 *
 */
public class PreferenceStore {

    public final String fileName;
    public final Context context;

    public PreferenceStore(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    public void clearAll() {
        SharedPreferences.Editor preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        preferences.clear();
        preferences.apply();
    }

    /**
     * Get Object
     */
    public Object getValue(Context context, String fileName, String key, Object defaultObject) {
        // Uses the context and file name passed in, not the fields, so any preferences file can be
        // read.
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        }
        else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        }
        else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        }
        else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        else if (defaultObject instanceof Double) {
            // Doubles are kept as float, so this returns a Float, not a Double, and precision can
            // be lost.
            return sp.getFloat(key, Float.parseFloat(defaultObject.toString()));
        }
        else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        else {
            // A null default or an unsupported type returns null without reading.
            return null;
        }
    }



    /**
     * Get Boolean value
     */
    public boolean getBoolean(String key, boolean value) {
        // The Boolean default always takes the Boolean branch, so the result is never null.
        return (boolean) getValue(context, fileName, key, value);
    }
    /**
     * Get String value
     */
    public String getString(String key, String value) {
        if(value == null){
            // A null default would fall to the branch of getValue that returns null; "" keeps it
            // on the String path.
            value = "";
        }
        return (String) getValue(context, fileName, key, value);
    }

    public void putValue(Context context, String fileName, String key, Object value) {
        SharedPreferences.Editor sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        if (value instanceof String) {
            sp.putString(key, (String) value);
        }
        else if (value instanceof Integer) {
            sp.putInt(key, (Integer) value);
        }
        else if (value instanceof Boolean) {
            sp.putBoolean(key, (Boolean) value);
        }
        else if (value instanceof Float) {
            sp.putFloat(key, (Float) value);
        }
        else if (value instanceof Double) {
            sp.putFloat(key, Float.parseFloat(value.toString()));
        }
        else if (value instanceof Long) {
            sp.putLong(key, (Long) value);
        }
        // apply runs even when nothing was put, as for null or an unsupported type.
        sp.apply();
    }

    /**
     * Save String value
     */
    public void putString(String key, String value) {
        putValue(context, fileName, key, value);
    }

    /**
     * Remove
     */
    public void remove(String key) {
        SharedPreferences.Editor sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        sp.remove(key);
        sp.apply();
    }
}
