// Stand-in for the secure SDK's SafeIntent (com.hihonor.secure.android.common, outside code that
// no registry serves). It is a copy of the given Intent whose extra getters return the default
// where a malformed or foreign extra would make them throw.
package com.hihonor.secure.android.common.intent;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import java.io.Serializable;

/**
 * The constructor copies the given Intent through Intent's copy constructor, with a null one
 * giving an empty Intent. Each overridden getter catches RuntimeException, logs its class name and
 * falls back: "" for getAction and getStringExtra, an empty Bundle for getExtras, false for
 * hasExtra, the caller's default for primitives, and null otherwise.
 */
public class SafeIntent extends Intent {

    private static final String TAG = "SafeIntent";

    public SafeIntent(Intent intent) {
        super(intent == null ? new Intent() : intent);
    }

    @Override
    public String getAction() {
        try {
            return super.getAction();
        } catch (RuntimeException e) {
            Log.e(TAG, "getAction: " + e.getClass().getSimpleName());
            return "";
        }
    }

    @Override
    public Bundle getExtras() {
        try {
            return super.getExtras();
        } catch (RuntimeException e) {
            Log.e(TAG, "getExtras: " + e.getClass().getSimpleName());
            return new Bundle();
        }
    }

    @Override
    public boolean hasExtra(String name) {
        try {
            return super.hasExtra(name);
        } catch (RuntimeException e) {
            Log.e(TAG, "hasExtra: " + e.getClass().getSimpleName());
            return false;
        }
    }

    @Override
    public String getStringExtra(String name) {
        try {
            return super.getStringExtra(name);
        } catch (RuntimeException e) {
            Log.e(TAG, "getStringExtra: " + e.getClass().getSimpleName());
            return "";
        }
    }

    @Override
    public boolean getBooleanExtra(String name, boolean defaultValue) {
        try {
            return super.getBooleanExtra(name, defaultValue);
        } catch (RuntimeException e) {
            Log.e(TAG, "getBooleanExtra: " + e.getClass().getSimpleName());
            return defaultValue;
        }
    }

    @Override
    public int getIntExtra(String name, int defaultValue) {
        try {
            return super.getIntExtra(name, defaultValue);
        } catch (RuntimeException e) {
            Log.e(TAG, "getIntExtra: " + e.getClass().getSimpleName());
            return defaultValue;
        }
    }

    @Override
    public long getLongExtra(String name, long defaultValue) {
        try {
            return super.getLongExtra(name, defaultValue);
        } catch (RuntimeException e) {
            Log.e(TAG, "getLongExtra: " + e.getClass().getSimpleName());
            return defaultValue;
        }
    }

    @Override
    public Bundle getBundleExtra(String name) {
        try {
            return super.getBundleExtra(name);
        } catch (RuntimeException e) {
            Log.e(TAG, "getBundleExtra: " + e.getClass().getSimpleName());
            return null;
        }
    }

    @Override
    public <T extends Parcelable> T getParcelableExtra(String name) {
        try {
            return super.getParcelableExtra(name);
        } catch (RuntimeException e) {
            Log.e(TAG, "getParcelableExtra: " + e.getClass().getSimpleName());
            return null;
        }
    }

    @Override
    public Serializable getSerializableExtra(String name) {
        try {
            return super.getSerializableExtra(name);
        } catch (RuntimeException e) {
            Log.e(TAG, "getSerializableExtra: " + e.getClass().getSimpleName());
            return null;
        }
    }
}
