/*
 * Pairs a cookie string with an expiry fixed at construction, ninety minutes after the given time,
 * and checks expiry against the device clock.
 */
package com.huawei.hwid.common.model.http;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.Date;

public class HwIDCookie
{

    public String mCookie;
    
    public Date mExpiredTime;
    /**
     * 构造方法
     * 
     */
    public HwIDCookie(String cookie, Date currentTime)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentTime);
        // For example, a currentTime of 10:00 gives an expiry of 11:30, and isExpire returns true
        // only once the clock is strictly after that.
        calendar.add(Calendar.MINUTE, 90);
        mExpiredTime = calendar.getTime();
        mCookie = cookie;
    }
    
    /**
     * getter方法
     * @return 从Set-Cookie中获取到的Cookie串
     */
    public String getCookie()
    {
        return mCookie;
    }
    
    /**
     * 判断Cookie有效期是否过期
     * @return 是否过期
     */
    public boolean isExpire()
    {
        Date currentTime = new Date();
        
        return currentTime.after(mExpiredTime);
    }
    
    @Override
    public String toString() {
        // A cookie longer than ten characters shows only its last four; a shorter or empty one
        // prints as empty.
        return "HwIDCookie{" +
                "mExpiredTime=" + mExpiredTime +
                ", mCookie='" + ((!TextUtils.isEmpty(mCookie) && mCookie.length() > 10) ?
                mCookie.substring(mCookie.length() - 4, mCookie.length()) : "") + '\'' +
                '}';
    }
}
