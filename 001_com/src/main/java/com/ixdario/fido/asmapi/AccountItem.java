package com.ixdario.fido.asmapi;

import android.text.TextUtils;

import com.hihonor.hnid.common.memcache.SiteCountryInfo;

import java.util.Locale;

/**
 * A row of the country list: a country, or the header of the group of countries whose pinyin name
 * starts with one letter (type 0, drawn by CountryAdapter's header view).
 */
public class AccountItem {
    public static final int TYPE_HEADER = 0;

    public static final int TYPE_COUNTRY = 1;

    /**
     * A row of a registration list shows the country's name; other lists (a phone number's
     * country) show its name with its calling code.
     */
    public boolean isRegister;

    private final SiteCountryInfo siteCountryInfo;

    private final String indexLetter;

    private boolean firstGroup;

    private boolean selected;

    /**
     * The first row on screen, whose letter the index bar marks.
     */
    private boolean current;

    public AccountItem(String indexLetter) {
        this.siteCountryInfo = null;
        this.indexLetter = indexLetter;
    }

    public AccountItem(SiteCountryInfo siteCountryInfo) {
        this.siteCountryInfo = siteCountryInfo;
        String pinyin = siteCountryInfo == null ? null : siteCountryInfo.getmNamePinyin();
        this.indexLetter = TextUtils.isEmpty(pinyin) ? "" : pinyin.substring(0, 1).toUpperCase(Locale.ROOT);
    }

    public int getType() {
        return siteCountryInfo == null ? TYPE_HEADER : TYPE_COUNTRY;
    }

    public SiteCountryInfo getSiteCountryInfo() {
        return siteCountryInfo;
    }

    public String getIndexLetter() {
        return indexLetter;
    }

    public String getDisplayName() {
        return siteCountryInfo == null ? indexLetter : siteCountryInfo.getCountryName();
    }

    public String getTitle() {
        if (siteCountryInfo == null) {
            return indexLetter;
        }
        return isRegister ? siteCountryInfo.getCountryName() : siteCountryInfo.getCountryNameAndCode();
    }

    public void setFirstGroup(boolean firstGroup) {
        this.firstGroup = firstGroup;
    }

    public boolean isFirstGroup() {
        return firstGroup;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    /**
     * The same country (by ISO code), or the same group header.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AccountItem)) {
            return false;
        }
        AccountItem item = (AccountItem) other;
        if (siteCountryInfo == null || item.siteCountryInfo == null) {
            return siteCountryInfo == item.siteCountryInfo && TextUtils.equals(indexLetter, item.indexLetter);
        }
        return TextUtils.equals(siteCountryInfo.getISOCode(), item.siteCountryInfo.getISOCode());
    }

    @Override
    public int hashCode() {
        return siteCountryInfo == null ? String.valueOf(indexLetter).hashCode()
                : String.valueOf(siteCountryInfo.getISOCode()).hashCode();
    }
}
