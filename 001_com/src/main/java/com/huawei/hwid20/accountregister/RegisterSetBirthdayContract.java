/*
 * Pairs a birthday view that shows progress, accepts a date and supplies its site id with a
 * presenter receiving the current date.
 */
package com.huawei.hwid20.accountregister;

import java.util.Calendar;

public interface RegisterSetBirthdayContract {
    public interface View {

        void showProgressDialog();

        void dismissProgressDialog();

        void setYearMonthDay(int year, int month, int day);

        int getSiteId();
    }

    public interface Presenter {
        void getDateNowBack(Calendar dateNow);
    }
}
