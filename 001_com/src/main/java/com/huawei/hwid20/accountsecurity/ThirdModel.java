/*
 * Holds one third-party site entry on top of HwAppModel: bound and available flags, a site code, a
 * second subtitle and an update time. compareTo puts bound entries first, ordered by parsed update
 * time, then available unbound ones by the fixed SITE_PRIORITY rank, then the rest. equals and
 * hashCode stay those of HwAppModel.
 */
package com.huawei.hwid20.accountsecurity;

import android.graphics.drawable.Drawable;

import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.AccountCenter.HwAppModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ThirdModel extends HwAppModel implements Comparable<ThirdModel> {
    /**
     * A lower rank sorts first; codes not listed here have no rank.
     */
    public static final Map<String, Integer> SITE_PRIORITY = new HashMap<>();
    public boolean available = false;
    public boolean bound = false;
    public String siteCode;
    public String subtitle2;
    public String updateTime;

    static {
        SITE_PRIORITY.put("32", 1);
        SITE_PRIORITY.put("22", 2);
        SITE_PRIORITY.put("7", 3);
        SITE_PRIORITY.put("4", 4);
        SITE_PRIORITY.put("27", 5);
        SITE_PRIORITY.put("24", 6);
        SITE_PRIORITY.put("25", 7);
    }

    public ThirdModel(String str, String str2, Drawable drawable, String str3) {
        super(str, str2, drawable);
        this.siteCode = str3;
    }

    /**
     * Parses both strings with the pattern yyyy-MM-dd'T'HH:mm:ssZ in the English locale and
     * compares the instants, so the earlier time sorts first. A null argument or a parse failure
     * returns 0, treating the two as equal.
     */
    public final int compareUpdateTime(String str, String str2) {
        if (str == null || str2 == null) {
            return 0;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("yyyy");
        sb.append("-MM-dd'T'HH:mm:ss");
        sb.append("Z");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(sb.toString(), Locale.ENGLISH);
        try {
            return simpleDateFormat.parse(str).compareTo(simpleDateFormat.parse(str2));
        } catch (ParseException unused) {
            LogX.e(ThirdModel.class.getSimpleName(), "updateTime ParseException", true);
            return 0;
        }
    }

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    public String getSiteCode() {
        return this.siteCode;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public boolean isAvailable() {
        return this.available;
    }

    public boolean isBound() {
        return this.bound;
    }

    public void setAvailable(boolean z) {
        this.available = z;
    }

    public void setBound(boolean z) {
        this.bound = z;
    }

    public void setSubtitle2(String str) {
        this.subtitle2 = str;
    }

    public void setUpdateTime(String str) {
        this.updateTime = str;
    }

    /**
     * A bound entry beats an unbound one. For two available unbound entries, codes "32" (rank 1)
     * and "4" (rank 4) give 1 - 4 = -3, so "32" comes first; a missing rank gives 0.
     */
    @Override
    public int compareTo(ThirdModel thirdModel) {
        if (isBound() && thirdModel.isBound()) {
            return compareUpdateTime(getUpdateTime(), thirdModel.getUpdateTime());
        }
        if (isBound() && !thirdModel.isBound()) {
            return -1;
        }
        if (!isBound() && thirdModel.isBound()) {
            return 1;
        }
        if (!isBound() && isAvailable() && !thirdModel.isBound() && thirdModel.isAvailable()) {
            Integer num = SITE_PRIORITY.get(getSiteCode());
            Integer num2 = SITE_PRIORITY.get(thirdModel.getSiteCode());
            if (num == null || num2 == null) {
                return 0;
            }
            return num.intValue() - num2.intValue();
        } else if (isBound() || isAvailable()) {
            return -1;
        } else {
            return thirdModel.isAvailable() ? 1 : 0;
        }
    }
}
