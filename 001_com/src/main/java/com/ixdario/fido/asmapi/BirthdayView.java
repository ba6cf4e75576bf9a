package com.ixdario.fido.asmapi;

/**
 * The registration screen that asks for a birthday, as RegisterBirthdayPresenter drives it.
 */
public interface BirthdayView extends BaseView {
    /**
     * Today's date (month 1 to 12), the latest a birthday may be.
     */
    void setCurrentDate(int year, int month, int day);

    int getSiteId();
}
