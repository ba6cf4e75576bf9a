/*
 * Turns the reply of a date request into a Calendar for a RegisterBirthdayPresenter. It prefers
 * the date carried in the reply and falls back to BaseUtil.getCalendarNow() on failure, on a null
 * bundle or on an unparseable date string. Each onFail or onSuccess call hands exactly one
 * Calendar to onDateNowBack.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.Calendar;
import java.util.Date;

public class DateNowCallback extends RequestCallback {
    public RegisterBirthdayPresenter dateListener;

    public DateNowCallback(Context context, RegisterBirthdayPresenter dateListener) {
        super(context);
        this.dateListener = dateListener;
    }

    @Override
    public void onFail(Bundle bundle) {
        LogX.i("GetDateNowCallBack", "onFail", true);
        Calendar calendar = BaseUtil.getCalendarNow();
        dateListener.onDateNowBack(calendar);
    }

    @Override
    public void onSuccess(Bundle bundle) {
        LogX.i("GetDateNowCallBack", "onSuccess", true);
        if (bundle == null) {
            LogX.i("GetDateNowCallBack", "bundle is null, use local time", true);
            Calendar calendar = BaseUtil.getCalendarNow();
            dateListener.onDateNowBack(calendar);
            return;
        }
        // The date text is read under the key "ResourceContent"; if it is absent or stringToDate
        // cannot parse it, dateNow is null and the else branch uses local time.
        String dateString = bundle.getString("ResourceContent");
        Date dateNow = BaseUtil.stringToDate(dateString);

        if (dateNow != null) {
            LogX.i("GetDateNowCallBack", "date is not null", true);
            // Calendar.getInstance() starts in the default time zone and locale, then setTime
            // replaces only its instant with the parsed date.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateNow);
            dateListener.onDateNowBack(calendar);
        } else {
            LogX.i("GetDateNowCallBack", "date is null, use local time", true);
            Calendar calendar = BaseUtil.getCalendarNow();
            dateListener.onDateNowBack(calendar);
        }
    }
}
