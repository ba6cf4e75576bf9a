/*
 * Keeps fingerprint-related values in one process-wide store named "fido_fingerprint". It holds a
 * token and its expiry time per idType, plus a prompt counter, the last prompt period time and a
 * never-prompt flag. Each getter and setter pair shares one key, and the per-type keys append
 * idType to the key name.
 */
package com.hihonor.hnid.common.sp;

import android.content.Context;

public class FidoFingerprintPreferences extends HnIdCeSharedPreferences {
    private static volatile FidoFingerprintPreferences mFidoFingerprintPreferences;

    /**
     * Combined with idType, e.g. idType 1 gives "huksToken1", so each type keeps its own token.
     */
    private static final String KEY_HUKS_TOKEN = "huksToken";

    private static final String KEY_TOKEN_EXPIRE_TIME = "tokenExpireTime";

    private static final String KEY_PROMPTED_TIMES = "prompted_times";

    private static final String KEY_LAST_PROMPT_PERIOD_MILLS = "last_prompt_period_mills";

    private static final String KEY_NEVER_PROMPT_OPEN_FINGERPRINT = "never_prompt_open_fingerprint";

    private FidoFingerprintPreferences(Context context) {
        super(context, "fido_fingerprint");
    }

    public static FidoFingerprintPreferences getInstance(Context context) {
        if (mFidoFingerprintPreferences == null) {
            synchronized (FidoFingerprintPreferences.class) {
                if (mFidoFingerprintPreferences == null) {
                    mFidoFingerprintPreferences = new FidoFingerprintPreferences(context);
                }
            }
        }
        return mFidoFingerprintPreferences;
    }

    public String getHuksToken(int idType) {
        // Returns null when no token is stored for this type.
        return getString(KEY_HUKS_TOKEN + idType, null);
    }

    public long getLastPromptPeriodMills() {
        // Returns 0 when nothing has been saved yet, as getPromptedTimes and getTokenExpireTime
        // also do.
        return getLong(KEY_LAST_PROMPT_PERIOD_MILLS, 0);
    }

    public int getPromptedTimes() {
        return getInt(KEY_PROMPTED_TIMES, 0);
    }

    public long getTokenExpireTime(int idType) {
        return getLong(KEY_TOKEN_EXPIRE_TIME + idType, 0);
    }

    public boolean isNeverPromptOpenFingerPrint() {
        return getBoolean(KEY_NEVER_PROMPT_OPEN_FINGERPRINT, false);
    }

    public void saveHuksToken(String value, int idType) {
        // The boolean result of saveString is dropped, so callers cannot see a failed write.
        saveString(KEY_HUKS_TOKEN + idType, value);
    }

    public void saveLastPromptPeriodMills(long value) {
        saveLong(KEY_LAST_PROMPT_PERIOD_MILLS, value);
    }

    public void savePromptedTimes(int value) {
        saveInt(KEY_PROMPTED_TIMES, value);
    }

    /**
     * The key is "tokenExpireTime" plus idType, matching getTokenExpireTime.
     */
    public void saveTokenExpireTime(long value, int idType) {
        saveLong(KEY_TOKEN_EXPIRE_TIME + idType, value);
    }

    public void setNeverPromptOpenFingerPrint(boolean never) {
        saveBoolean(KEY_NEVER_PROMPT_OPEN_FINGERPRINT, never);
    }
}
