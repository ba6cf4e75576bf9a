/*
 * Lazily created singleton that reads the current account, user and family group through
 * HnIDMemCache. It also keeps two in-memory values, a gray-mode flag and an XOaid string, which
 * HnIDApplicationContext writes at start-up. The bind-phone checks look at the cached account
 * first, fall back to getHnAccount, then ask SiteCountryDataManager about the account's country
 * and site.
 */
package com.hihonor.hnid.common.context;

import android.content.Context;

import com.hihonor.hnid.common.account.FamilyGroupInfo;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;

public final class HnIDContext {
    private static HnIDContext instance;
    /**
     * Holds the application context taken from the first non-null argument.
     */
    private Context mContext;
    private boolean mGraymodeOpen = false;
    private String mXOaid = "";

    private HnIDContext(Context context) {
        this.mContext = context;
    }

    /**
     * Locks on HnIDApplicationContext.class, the same lock used by that class's static
     * synchronized getInstance. Returns null until it is first called with a non-null context;
     * context arguments on later calls are ignored.
     */
    public static HnIDContext getInstance(Context context) {
        synchronized (HnIDApplicationContext.class) {
            if (instance == null && context != null) {
                instance = new HnIDContext(context.getApplicationContext());
            }
            return instance;
        }
    }

    public Context getContext() {
        return mContext;
    }

    public FamilyGroupInfo getFamilyGroupInfo() {
        return HnIDMemCache.getInstance(mContext.getApplicationContext())
            .getFamilyGroupInfo();
    }

    public boolean getGraymodeData() {
        return mGraymodeOpen;
    }

    public HnAccount getHnAccount() {
        return HnIDMemCache.getInstance(mContext.getApplicationContext())
            .getHnAccount();
    }

    public UserInfo getUserInfo() {
        return HnIDMemCache.getInstance(mContext.getApplicationContext())
            .getUserInfo();
    }

    public String getXOaidFromMemory() {
        return mXOaid;
    }

    /**
     * 是否允许绑定手机
     *
     * @return true or  false
     */
    public boolean isAllowBindPhone() {
        HnAccount account = HnIDMemCache.getInstance(mContext).getCachedHnAccount();
        if (account == null) {
            account = HnIDMemCache.getInstance(mContext).getHnAccount();
        }
        if (null != account) {
            return SiteCountryDataManager.getInstance().isAllowBindPhoneByCountryISOCode(account
                .getIsoCountryCode());
        }
        // With no account the answer is false, unlike isSupportBindPhone, which returns true in
        // that case.
        return false;
    }

    /**
     * 判断账号国家siteID下是否支持绑定手机功能
     *
     * @return true or false
     */
    public boolean isSupportBindPhone() {
        HnAccount account = HnIDMemCache.getInstance(mContext).getCachedHnAccount();
        if (account == null) {
            account = HnIDMemCache.getInstance(mContext).getHnAccount();
        }
        //未获取到账号的情况，不做限制
        if (account == null) {
            return true;
        }
        // Bind phone is supported when the country list for the account's site ID and ISO country
        // code is non-empty.
        return !SiteCountryDataManager.getInstance()
            .getBindPhoneNumberCountryListBySiteID(account.getSiteIdByAccount(),
                account.getIsoCountryCode()).isEmpty();
    }

    public void updateGraymodeInMemory(boolean isOpen) {
        mGraymodeOpen = isOpen;
    }

    public void updateXOaidInMemory(String xOaId) {
        mXOaid = xOaId;
    }
}
