// Stand-in for the secure SDK's SafeBundle (com.hihonor.secure.android.common, outside code that
// no registry serves). It wraps an android.os.Bundle; a getter that a malformed or foreign extra
// would make throw returns the default instead.
package com.hihonor.secure.android.common.intent;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Each getter catches RuntimeException, logs only the exception's class name and falls back: the
 * caller's default, "" for getString(key), an empty array for getStringArray, true for isEmpty,
 * false for containsKey, and null for bundles, parcelables and serializables. A null Bundle given
 * to the constructor becomes a fresh one, so getBundle() never returns null. The put methods do
 * not catch and return this for chaining, and putAll skips a null source.
 */
public class SafeBundle {

    private static final String TAG = "SafeBundle";

    private final Bundle bundle;

    public SafeBundle() {
        this(new Bundle());
    }

    public SafeBundle(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : bundle;
    }

    /** The wrapped bundle. */
    public Bundle getBundle() {
        return bundle;
    }

    public boolean containsKey(String key) {
        try {
            return bundle.containsKey(key);
        } catch (RuntimeException e) {
            Log.e(TAG, "containsKey: " + e.getClass().getSimpleName());
            return false;
        }
    }

    public boolean isEmpty() {
        try {
            return bundle.isEmpty();
        } catch (RuntimeException e) {
            Log.e(TAG, "isEmpty: " + e.getClass().getSimpleName());
            return true;
        }
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        try {
            return bundle.getString(key, defaultValue);
        } catch (RuntimeException e) {
            Log.e(TAG, "getString: " + e.getClass().getSimpleName());
            return defaultValue;
        }
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        try {
            return bundle.getBoolean(key, defaultValue);
        } catch (RuntimeException e) {
            Log.e(TAG, "getBoolean: " + e.getClass().getSimpleName());
            return defaultValue;
        }
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        try {
            return bundle.getInt(key, defaultValue);
        } catch (RuntimeException e) {
            Log.e(TAG, "getInt: " + e.getClass().getSimpleName());
            return defaultValue;
        }
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defaultValue) {
        try {
            return bundle.getLong(key, defaultValue);
        } catch (RuntimeException e) {
            Log.e(TAG, "getLong: " + e.getClass().getSimpleName());
            return defaultValue;
        }
    }

    public Bundle getBundle(String key) {
        try {
            return bundle.getBundle(key);
        } catch (RuntimeException e) {
            Log.e(TAG, "getBundle: " + e.getClass().getSimpleName());
            return null;
        }
    }

    public String[] getStringArray(String key) {
        try {
            return bundle.getStringArray(key);
        } catch (RuntimeException e) {
            Log.e(TAG, "getStringArray: " + e.getClass().getSimpleName());
            return new String[0];
        }
    }

    public <T extends Parcelable> T getParcelable(String key) {
        try {
            return bundle.getParcelable(key);
        } catch (RuntimeException e) {
            Log.e(TAG, "getParcelable: " + e.getClass().getSimpleName());
            return null;
        }
    }

    public <T extends Parcelable> ArrayList<T> getParcelableArrayList(String key) {
        try {
            return bundle.getParcelableArrayList(key);
        } catch (RuntimeException e) {
            Log.e(TAG, "getParcelableArrayList: " + e.getClass().getSimpleName());
            return null;
        }
    }

    public Serializable getSerializable(String key) {
        try {
            return bundle.getSerializable(key);
        } catch (RuntimeException e) {
            Log.e(TAG, "getSerializable: " + e.getClass().getSimpleName());
            return null;
        }
    }

    public SafeBundle putString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public SafeBundle putBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public SafeBundle putInt(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public SafeBundle putParcelable(String key, Parcelable value) {
        bundle.putParcelable(key, value);
        return this;
    }

    public SafeBundle putSerializable(String key, Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }

    public SafeBundle putAll(Bundle other) {
        if (other != null) {
            bundle.putAll(other);
        }
        return this;
    }

    @Override
    public String toString() {
        try {
            return bundle.toString();
        } catch (RuntimeException e) {
            return "";
        }
    }
}
