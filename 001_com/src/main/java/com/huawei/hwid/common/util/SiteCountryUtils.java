/*
 * Holds the site-country age rules for the current account and chooses the country ISO code to
 * use. A process-wide singleton built from the application context looks up a SiteCountryInfo for
 * the cached account's ISO code. Ages are sorted into child, youth and adult bands from that info.
 * getCountyIsoCode tries the country from BaseUtil.getCountry, then the SIM MCC, then the ROM
 * region, and finally "de". Along the way it sets isChoosedCountry and isNeedGetIpCountry to
 * record which source succeeded. A second info object for any other country can be cached with
 * saveCachedSiteCountryInfo.
 */
package com.huawei.hwid.common.util;

import android.content.Context;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.memcache.SiteCountryInfo;
import com.huawei.hwid.common.util.log.LogX;

import java.util.List;
import java.util.Locale;

public final class SiteCountryUtils {
    /**
     * Bands are ordered child < youth < adult, so isAgeChangeValid can compare them as numbers.
     */
    public static int AGE_AREA_ADULT = 1;
    public static int AGE_AREA_CHILD = -1;
    public static int AGE_AREA_YOUTH = 0;
    public static final String TAG = "SiteCountryUtils";
    public static SiteCountryUtils instance = null;
    public SiteCountryInfo cachedSiteCountryInfo;
    public String defaultCountry = "";
    public boolean isChoosedCountry = false;
    public boolean isNeedGetIpCountry = false;
    public Context mContext;
    public SiteCountryInfo siteCountryInfo;

    /**
     * Only the context of the first call is used; later contexts are ignored until clear() drops
     * the instance.
     */
    public static SiteCountryUtils getInstance(Context context) {
        SiteCountryUtils siteCountryUtils;
        synchronized (SiteCountryUtils.class) {
            if (instance == null) {
                instance = new SiteCountryUtils(context);
            }
            siteCountryUtils = instance;
        }
        return siteCountryUtils;
    }

    /**
     * siteCountryInfo is read only in the constructor, so clearing is what lets the next
     * getInstance pick up a changed account.
     */
    public static void clear() {
        instance = null;
    }

    public SiteCountryUtils(Context context) {
        this.mContext = context.getApplicationContext();
        // With no cached account, siteCountryInfo stays null and the getters fall back to 0, false
        // or the child band.
        HwAccount curHwAccount = HwIDMemCache.getInstance(this.mContext).getHwAccount();
        if (curHwAccount != null) {
            this.siteCountryInfo = SiteCountryDataManager.getInstance().getSiteCountryInfoByISOCode(curHwAccount.getIsoCountryCode());
        }
    }

    /**
     * An age at or above youthAge is adult, below childAge is child, and anything between is
     * youth. With childAge 14 and youthAge 18, ages 20, 15 and 10 give adult, youth and child.
     * Without site info every age is child.
     */
    private int getAgeArea(int age) {
        SiteCountryInfo siteCountryInfo = this.siteCountryInfo;
        if (siteCountryInfo != null) {
            int youthAge = siteCountryInfo.getYouthAge();
            int childAge = this.siteCountryInfo.getChildAge();
            if (age >= youthAge) {
                return AGE_AREA_ADULT;
            }
            if (age < childAge) {
                return AGE_AREA_CHILD;
            }
            return AGE_AREA_YOUTH;
        }
        return AGE_AREA_CHILD;
    }

    /**
     * Returns 0 when the band is unchanged. A drop gives 2 when leaving adult and 3 otherwise; a
     * rise gives 5 when landing in youth and 4 otherwise. With bounds 14/18, 20 to 15 gives 2 and
     * 10 to 20 gives 4.
     */
    public int isAgeChangeValid(int oldAge, int newAge) {
        int newAgeArea = getAgeArea(newAge);
        int oldAgeArea = getAgeArea(oldAge);
        if (newAgeArea < oldAgeArea) {
            return AGE_AREA_ADULT == oldAgeArea ? 2 : 3;
        }
        if (newAgeArea > oldAgeArea) {
            return newAgeArea == AGE_AREA_YOUTH ? 5 : 4;
        }
        return 0;
    }

    public int getYouthAge() {
        if (this.siteCountryInfo == null) {
            return 0;
        }
        return this.siteCountryInfo.getYouthAge();
    }

    public int getChildAge() {
        if (this.siteCountryInfo == null) {
            return 0;
        }
        return this.siteCountryInfo.getChildAge();
    }

    public boolean isSupportChildManager(int age) {
        return this.siteCountryInfo != null && this.siteCountryInfo.isSupportChildManager(age);
    }

    public boolean isConfirmAgeVisible() {
        return this.siteCountryInfo != null && this.siteCountryInfo.isConfirmAgeVisible();
    }

    public boolean isPersonalDataCopyVisible() {
        return this.siteCountryInfo != null && this.siteCountryInfo.isPersonalDataCopyVisible();
    }

    public boolean getChoosedCountry() {
        return this.isChoosedCountry;
    }

    public boolean isNeedGetIpCountry() {
        return this.isNeedGetIpCountry;
    }

    public String getDefaultCountry() {
        return this.defaultCountry;
    }

    public void setChoosedCountry(boolean isChoosedCountry) {
        this.isChoosedCountry = isChoosedCountry;
    }

    public void setNeedGetIpCountry(boolean isNeedGetIpCountry) {
        this.isNeedGetIpCountry = isNeedGetIpCountry;
    }

    public void setDefaultCountry(String country) {
        this.defaultCountry = country;
    }

    public void saveCachedSiteCountryInfo(String country) {
        this.cachedSiteCountryInfo = SiteCountryDataManager.getInstance().getSiteCountryInfoByISOCode(country);
    }

    public int getCachedChildAge() {
        if (this.cachedSiteCountryInfo == null) {
            return 0;
        }
        return this.cachedSiteCountryInfo.getChildAge();
    }

    public boolean isCachedSupportChildManager(int age) {
        return this.cachedSiteCountryInfo != null && this.cachedSiteCountryInfo.isSupportChildManager(age);
    }

    public String getCountyIsoCode(Context context, boolean isNeedCn, boolean isUsedForDisplay) {
        LogX.i(TAG, "Enter getCountyIsoCode", true);
        String country;
        if (isNeedCn) {
            // Forcing "cn" leaves isNeedGetIpCountry unchanged and sets isChoosedCountry only from
            // cn's registration support.
            this.isChoosedCountry = SiteCountryDataManager.getInstance().isSupportRegisterByCountryISOCode("cn");
            country = "cn";
        } else {
            country = BaseUtil.getCountry(context);
            if (isSupportCountry(country)) {
                LogX.i(TAG, "isSupportCountry", true);
                this.isChoosedCountry = true;
                this.isNeedGetIpCountry = false;
            } else {
                LogX.i(TAG, "MCC", true);
                // The SIM MCC is mapped to an ISO code; isSupportRegister may swap it for the ROM
                // region or "de".
                country = isSupportRegister(SiteCountryDataManager.getInstance().getISOCodeByMCC(TerminalInfo.getMCCforSIM(context, -999)));
            }
        }
        if (isUsedForDisplay) {
            LogX.i(TAG, "ThirdAccount", true);
            if ("cn".equalsIgnoreCase(country)) {
                country = "hk";
            }
        }
        // This check runs last, so it overrides every earlier choice, including the display
        // mapping to "hk".
        if (PropertyUtils.isTwRomAndSimcard()) {
            this.isChoosedCountry = true;
            country = "tw";
        }
        // The result is also kept as defaultCountry for later getDefaultCountry calls.
        setDefaultCountry(country);
        return country;
    }

    /**
     * A country counts only if it is in the HwID list, supports registration and is not
     * blocklisted.
     */
    private boolean isSupportCountry(String country) {
        if (isSupportHwId(country)) {
            return SiteCountryDataManager.getInstance().isSupportRegisterByCountryISOCode(country) && !SiteCountryDataManager.getInstance().isInBlocklistByCountryISOCode(country);
        } else {
            return false;
        }
    }

    public static boolean isSupportHwId(String country) {
        if (country == null || country.isEmpty()) {
            return false;
        }
        List<SiteCountryInfo> supportHwIdcountryList = SiteCountryDataManager.getInstance().getSupportHwIDCountryList();
        // Both sides are lowercased with the default locale, so the match ignores case.
        country = country.toLowerCase(Locale.getDefault());
        for (SiteCountryInfo supportHwIdCountry : supportHwIdcountryList) {
            if (country.equals(supportHwIdCountry.getISOCode().toLowerCase(Locale.getDefault()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Despite its name, this returns a code and sets both flags. A supported input is chosen and
     * needs no IP country. A supported ROM region is chosen but sets isNeedGetIpCountry. Otherwise
     * the result is "de", not chosen, with isNeedGetIpCountry set.
     */
    private String isSupportRegister(String systemDefCountryCode) {
        String tempCountryCode = systemDefCountryCode;
        if (!isSupportCountry(tempCountryCode)) {
            LogX.i(TAG, "Rom", true);
            tempCountryCode = PropertyUtils.getROMRegion();
            if (isSupportCountry(tempCountryCode)) {
                this.isChoosedCountry = true;
                this.isNeedGetIpCountry = true;
                LogX.i(TAG, "Rom-countryCode:" + tempCountryCode, false);
            } else {
                this.isChoosedCountry = false;
                this.isNeedGetIpCountry = true;
                LogX.i(TAG, "de", true);
                tempCountryCode = "de";
            }
        } else {
            LogX.i(TAG, "else", true);
            this.isChoosedCountry = true;
            this.isNeedGetIpCountry = false;
        }
        return tempCountryCode;
    }
}
