/*
 * Wraps one session cookie string with an expiry time fixed when it is created.
 */
package com.hihonor.hnid.common.model.http;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.Date;

class HnIDCookie {
    private String mCookie;
    private Date mExpiredTime;

    public HnIDCookie(String cookie, Date createTime) {
        Calendar c = Calendar.getInstance();
        c.setTime(createTime);
        // Field 12 is Calendar.MINUTE, so a cookie created at 10:00 expires at 11:30.
        c.add(12, 90);
        this.mExpiredTime = c.getTime();
        this.mCookie = cookie;
    }

    public String getCookie() {
        return this.mCookie;
    }

    public boolean isExpire() {
        return new Date().after(this.mExpiredTime);
    }

    public String toString() {
        // Shows only the last four characters, and only for cookies longer than ten characters;
        // shorter ones print as empty.
        return "HnIDCookie{mExpiredTime=" + this.mExpiredTime + ", mCookie='" + (!TextUtils.isEmpty(this.mCookie) && this.mCookie.length() > 10 ? this.mCookie.substring(this.mCookie.length() - 4, this.mCookie.length()) : "") + '\'' + '}';
    }
}
