/*
 * Keeps one shared in-memory copy of the previously logged-in accounts, plus a selected "current"
 * entry, a finger index and a fingerprint-open flag. The account list is loaded by
 * HistoryAccount.initLoginedNames the first time a lookup gets a non-null Context, and later
 * lookups reuse it. clearCache drops the list, the current entry and the index, so the next lookup
 * loads again. Entry 0 of the list is treated as the last login account. The fingerprint checks
 * compare getFidoFingerprint with FIDO_STATUS_OPEN.
 */
package com.hihonor.hnid.common.account;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

public class HistoryAccountDataManager {
    public static final String FIDO_STATUS_NOT_OPEN = "0";
    public static final String FIDO_STATUS_OPEN = "1";
    private static final String TAG = "HistoryAccountManager";
    private static HistoryAccountDataManager mInstance;
    private ArrayList<HistoryAccountData> mCacheHistoryAccountData;
    private HistoryAccountData mHistoryAccountData;
    private boolean mIsOpen;
    /**
     * Reset to 0 by clearCache. mIsOpen is not touched by clearCache and keeps its value.
     */
    private int mHistoryIndex = 0;

    private HistoryAccountDataManager() {
    }

    /**
     * Checks for null before and again inside the class lock, so two threads racing here cannot
     * both create an instance.
     */
    public static HistoryAccountDataManager getInstance() {
        if (mInstance == null) {
            synchronized (HistoryAccountDataManager.class) {
                if (mInstance == null) {
                    mInstance = new HistoryAccountDataManager();
                }
            }
        }
        return mInstance;
    }

    public void clearCache() {
        mCacheHistoryAccountData = null;
        mHistoryAccountData = null;
        mHistoryIndex = 0;
    }

    /**
     * Builds a new object field by field, so later setter calls on the copy do not change the
     * cached entry. Returns null for null input.
     */
    public HistoryAccountData copyHistoryAccountData(HistoryAccountData historyAccountData) {
        if (historyAccountData != null) {
            HistoryAccountData copy =
                    new HistoryAccountData(historyAccountData.getmAccountName(),
                            historyAccountData.getmCountryCode());
            copy.setFidoFingerprint(historyAccountData.getFidoFingerprint());
            copy.setSiteId(historyAccountData.getSiteId());
            copy.setCredentialId(historyAccountData.getCredentialId());
            copy.setFidoStatus(historyAccountData.getFidoStatus());
            copy.setISOCode(historyAccountData.getISOCode());
            copy.setUserId(historyAccountData.getUserId());
            copy.setUuid(historyAccountData.getUuid());
            return copy;
        }
        return null;
    }

    public HistoryAccountData getCacheCurrentHistoryAccountData() {
        return mHistoryAccountData;
    }

    /**
     * Returns the cached list object itself, so changes made by the caller also change the cache.
     * With no cache and a null Context it returns a new empty list and stores nothing, so a later
     * call that has a Context still loads.
     */
    public ArrayList<HistoryAccountData> getCacheHistoryAccountData(Context context) {
        if (mCacheHistoryAccountData != null) {
            return mCacheHistoryAccountData;
        }
        if (context == null) {
            return new ArrayList<>();
        }
        mCacheHistoryAccountData = HistoryAccount.initLoginedNames(context);
        return mCacheHistoryAccountData;
    }

    /**
     * Loads the list first if needed, then scans it in order and returns the cached entry whose
     * user id matches. Returns null for an empty userId or when nothing matches.
     */
    public HistoryAccountData getCurrentAccount(Context context, String userId) {
        getCacheHistoryAccountData(context);
        if (TextUtils.isEmpty(userId) || mCacheHistoryAccountData == null) {
            return null;
        }
        for (int i = 0; i < mCacheHistoryAccountData.size(); i++) {
            if (userId.equals(mCacheHistoryAccountData.get(i).getUserId())) {
                return mCacheHistoryAccountData.get(i);
            }
        }
        return null;
    }

    public int getCurrentFingerIndex() {
        return mHistoryIndex;
    }

    public HistoryAccountData getLastHistoryAccount(Context context) {
        if (mCacheHistoryAccountData == null) {
            getCacheHistoryAccountData(context);
        }
        if (mCacheHistoryAccountData == null || mCacheHistoryAccountData.isEmpty()) {
            return null;
        }
        return mCacheHistoryAccountData.get(0);
    }

    /**
     * Example: the entry for userId has fingerprint "1", so the result is true. With "0", with no
     * matching user, or with an empty list, the result is false.
     */
    public boolean isCurrentLoginAccountOpenFingerprint(Context context, String userId) {
        getCacheHistoryAccountData(context);
        if (mCacheHistoryAccountData == null || mCacheHistoryAccountData.isEmpty()) {
            return false;
        }
        HistoryAccountData currentAccount = getCurrentAccount(context, userId);
        if (currentAccount != null) {
            return FIDO_STATUS_OPEN.equals(currentAccount.getFidoFingerprint());
        }
        return false;
    }

    public boolean isFidoFingerprintStatusOpen() {
        return mIsOpen;
    }

    /**
     * Looks only at entry 0, the most recent account, and is true only when its fingerprint value
     * equals "1".
     */
    public boolean lastLoginAccountSupportFido(Context context) {
        if (mCacheHistoryAccountData == null) {
            getCacheHistoryAccountData(context);
        }
        if (mCacheHistoryAccountData == null || mCacheHistoryAccountData.isEmpty()) {
            return false;
        }
        return FIDO_STATUS_OPEN.equals(mCacheHistoryAccountData.get(0).getFidoFingerprint());
    }

    /**
     * Makes entry 0 the current entry by reference, not by copy. When the list is empty it returns
     * and leaves the previous current entry in place.
     */
    public void saveLastLoginAccount(Context context) {
        if (mCacheHistoryAccountData == null) {
            getCacheHistoryAccountData(context);
        }
        if (mCacheHistoryAccountData == null || mCacheHistoryAccountData.isEmpty()) {
            return;
        }
        mHistoryAccountData = mCacheHistoryAccountData.get(0);
    }

    public void setCacheCurrentHistoryAccountData(HistoryAccountData historyAccountData) {
        mHistoryAccountData = historyAccountData;
    }

    public void setCurrentFingerIndex(int historyIndex) {
        mHistoryIndex = historyIndex;
    }

    public void setFidoFingerprintStatusOpen(boolean isOpen) {
        mIsOpen = isOpen;
    }
}
