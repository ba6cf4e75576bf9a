/*
 * SiteCountryUtils keeps one shared instance that reads the signed-in account's ISO country once
 * and looks up that site's rules, such as child and youth ages and visibility flags.
 * getCountyIsoCode picks a default country through a chain of fallbacks, stores it, and sets the
 * isChoosedCountry and isNeedGetIpCountry flags that callers read afterwards. The age methods sort
 * ages into bands: site ID 1 uses three bands and other sites use two. clear() drops the instance,
 * so the next getInstance reads the account again.
 */
package com.hihonor.hnid.common.util;

import android.content.Context;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.Iterator;
import java.util.Locale;

public final class SiteCountryUtils {
    private static final String TAG = "SiteCountryUtils";
    /**
     * The band values are ordered child < youth < adult, and isAgeChangeValid compares them with <
     * and >, so this order must be kept.
     */
    private static int AGE_AREA_CHILD = -1;
    private static int AGE_AREA_ADULT = 1;
    private static int AGE_AREA_YOUTH = 0;
    private static final int DEFAULT_AGE_OF_ADULT = 18;
    private static SiteCountryUtils instance = null;
    /**
     * Kept apart from siteCountryInfo and set only by saveCachedSiteCountryInfo; until then the
     * cached getters return 0 or false.
     */
    private SiteCountryInfo cachedSiteCountryInfo;
    private Context mContext;
    private boolean isChoosedCountry = false;
    private boolean isNeedGetIpCountry = false;
    /**
     * Set once in the constructor and stays null when no account was cached at that moment, so
     * most getters fall back to 0, false or 18.
     */
    private SiteCountryInfo siteCountryInfo;
    private String defaultCountry = "";

    private SiteCountryUtils(Context context) {
        mContext = context.getApplicationContext();
        HnAccount hnAccount = HnIDMemCache.getInstance(mContext).getHnAccount();
        if (hnAccount != null) {
            String siteCountry = hnAccount.getIsoCountryCode();
            siteCountryInfo = SiteCountryDataManager.getInstance().getSiteCountryInfoByISOCode(siteCountry);
        }
    }

    public static void clear() {
        instance = null;
    }

    /**
     * With no site info every age is child. For example, on site 1 with childAge 14 and youthAge
     * 18, age 10 is child, 16 is youth and 20 is adult; on any other site, 16 is already adult
     * because only childAge counts.
     */
    private int getAgeArea(int age) {
        int ageArea = AGE_AREA_CHILD;
        if (siteCountryInfo != null) {
            int childAge = siteCountryInfo.getChildAge();
            if (siteCountryInfo.getmSiteID() != 1) {
                ageArea = age >= childAge ? AGE_AREA_ADULT : AGE_AREA_CHILD;
            } else if (age >= siteCountryInfo.getYouthAge()) {
                ageArea = AGE_AREA_ADULT;
            } else if (age >= childAge) {
                ageArea = AGE_AREA_YOUTH;
            }
        }
        return ageArea;
    }

    /**
     * The context is used only when the instance is first built; later calls ignore it until
     * clear() is called.
     */
    public static SiteCountryUtils getInstance(Context context) {
        synchronized (SiteCountryUtils.class) {
            if (instance == null) {
                instance = new SiteCountryUtils(context);
            }
        }
        return instance;
    }

    /**
     * A country qualifies only if it is in the supported list, open for registration and not
     * blocklisted.
     */
    private boolean isSupportCountry(String isoCountryCode) {
        return isSupportHnId(isoCountryCode) && SiteCountryDataManager.getInstance().isSupportRegisterByCountryISOCode(isoCountryCode) && !SiteCountryDataManager.getInstance().isInBlocklistByCountryISOCode(isoCountryCode);
    }

    public static boolean isSupportHnId(String countryCode) {
        if (countryCode == null || countryCode.isEmpty()) {
            return false;
        }
        // Both sides are lower-cased with the default locale, so the match ignores case.
        String lowCaseCountryCode = countryCode.toLowerCase(Locale.getDefault());
        Iterator it = SiteCountryDataManager.getInstance().getSupportHnIDCountryList().iterator();
        while (it.hasNext()) {
            if (lowCaseCountryCode.equals(((SiteCountryInfo) it.next()).getISOCode().toLowerCase(Locale.getDefault()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Falls back from the given code to the ROM region and then to "de", setting both flags each
     * time. The local variable hides the field, so the caller must store the result.
     */
    private String isSupportRegister(String ISOCountry) {
        String defaultCountry;
        if (!isSupportCountry(ISOCountry)) {
            LogX.i(TAG, "Rom", true);
            String ROMcountry = PropertyUtils.getROMRegion();
            if (isSupportCountry(ROMcountry)) {
                isChoosedCountry = true;
                isNeedGetIpCountry = true;
                defaultCountry = ROMcountry;
                LogX.i(TAG, "Rom-countryCode:" + ROMcountry, false);
            } else {
                isChoosedCountry = false;
                isNeedGetIpCountry = true;
                defaultCountry = "de";
                LogX.i(TAG, "de", true);
            }
        } else {
            LogX.i(TAG, "else", true);
            isChoosedCountry = true;
            isNeedGetIpCountry = false;
            defaultCountry = ISOCountry;
        }
        return defaultCountry;
    }

    /**
     * Returns the same lower bound that getAgeArea uses for the adult band, so the two agree.
     */
    public int getAgeOfAdult() {
        if (siteCountryInfo != null) {
            return siteCountryInfo.getmSiteID() != 1 ? siteCountryInfo.getChildAge() : siteCountryInfo.getYouthAge();
        }
        return DEFAULT_AGE_OF_ADULT;

    }

    public int getCachedChildAge() {
        if (cachedSiteCountryInfo != null) {
            return cachedSiteCountryInfo.getChildAge();
        }
        return 0;
    }

    public int getChildAge() {
        return siteCountryInfo == null ? 0 : siteCountryInfo.getChildAge();
    }

    public boolean getChoosedCountry() {
        return isChoosedCountry;
    }

    /**
     * Later steps override earlier ones: the choice from the third-account or MCC path can be
     * changed from cn to hk, and a TW ROM with a TW SIM replaces it with tw. The third-account
     * branch leaves isNeedGetIpCountry as it was.
     */
    public String getCountyIsoCode(Context context, boolean isNeedThirdAccount, boolean isTwAccount) {
        LogX.i(TAG, "Enter getCountyIsoCode", true);
        String defCountry;
        if (isNeedThirdAccount) {
            isChoosedCountry = SiteCountryDataManager.getInstance().isSupportRegisterByCountryISOCode("cn");
            defCountry = "cn";
        } else {
            defCountry = BaseUtil.getDefaultCountry(context);
            if (isSupportCountry(defCountry)) {
                LogX.i(TAG, "isSupportCountry", true);
                isChoosedCountry = true;
                isNeedGetIpCountry = false;
            } else {
                LogX.i(TAG, "MCC", true);
                defCountry = isSupportRegister(SiteCountryDataManager.getInstance().getISOCodeByMCC(TerminalInfo.getMCCforSIM(context, -999)));
            }
        }
        if (isTwAccount) {
            LogX.i(TAG, "ThirdAccount", true);

            if ("cn".equalsIgnoreCase(defCountry)) {
                defCountry = "hk";
            }
        }
        // Sets isChoosedCountry to true even if an earlier step set it to false.
        if (PropertyUtils.isTwRomAndSimcard()) {
            isChoosedCountry = true;
            defCountry = "tw";
        }
        setDefaultCountry(defCountry);
        return defCountry;
    }

    public String getDefaultCountry() {
        return defaultCountry;
    }

    public int getYouthAge() {
        return siteCountryInfo == null ? 0 : siteCountryInfo.getYouthAge();
    }

    /**
     * Returns a code for how the band changed, or 0 if it did not. On site 1, rising returns 2
     * when the new band is adult and 3 when it is youth, and falling returns 5 from youth and 4
     * from adult. On other sites, child to adult returns 7 and adult to child returns 8.
     */
    public int isAgeChangeValid(int newAge, int oldAge) {
        int oldAgeGrp = getAgeArea(oldAge);
        int newAgeGrp = getAgeArea(newAge);
        if (siteCountryInfo != null && siteCountryInfo.getmSiteID() == 1) {
            if (oldAgeGrp < newAgeGrp) {
                return AGE_AREA_ADULT == newAgeGrp ? 2 : 3;
            }

            if (oldAgeGrp > newAgeGrp) {
                return oldAgeGrp == AGE_AREA_YOUTH ? 5 : 4;
            }
        } else if (AGE_AREA_ADULT == newAgeGrp) {
            if (oldAgeGrp < newAgeGrp) {
                return 7;
            }
        } else if (oldAgeGrp > newAgeGrp) {
            return 8;
        }

        return 0;
    }

    public boolean isCachedSupportChildManager(int age) {
        return cachedSiteCountryInfo != null ? cachedSiteCountryInfo.isSupportChildManager(age) : false;
    }

    public boolean isConfirmAgeVisible() {
        if (siteCountryInfo != null) {
            return siteCountryInfo.isConfirmAgeVisible();
        }
        return false;
    }

    public boolean isNeedGetIpCountry() {
        return isNeedGetIpCountry;
    }

    public boolean isPersonalDataCopyVisible() {
        if (siteCountryInfo != null) {
            return siteCountryInfo.isPersonalDataCopyVisible();
        }
        return false;
    }

    public boolean isSupportChildManager(int age) {
        return siteCountryInfo != null ? siteCountryInfo.isSupportChildManager(age) : false;
    }

    /**
     * Lets a caller check the rules for another country without changing siteCountryInfo.
     */
    public void saveCachedSiteCountryInfo(String isoCode) {
        cachedSiteCountryInfo = SiteCountryDataManager.getInstance().getSiteCountryInfoByISOCode(isoCode);
    }

    public void setChoosedCountry(boolean choosedCountry) {
        isChoosedCountry = choosedCountry;
    }

    public void setDefaultCountry(String defaultCountry) {
        this.defaultCountry = defaultCountry;
    }

    public void setNeedGetIpCountry(boolean isNeedGetIpCountry) {
        this.isNeedGetIpCountry = isNeedGetIpCountry;
    }
}
