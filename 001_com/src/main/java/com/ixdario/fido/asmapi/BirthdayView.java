package com.ixdario.fido.asmapi;

/**
 * The registration screen that asks for a birthday, as RegisterBirthdayPresenter drives it.
 */
public interface BirthdayView {
    void showProgressDialog();

    void dismissProgressDialog();

    /**
     * Today's date (month 1 to 12), the latest a birthday may be.
     */
    void setCurrentDate(int year, int month, int day);

    int getSiteId();

    /**
     * The server's time (KEY_CLOUDTIME, yyyyMMdd) that requestCloudTime asked for, which the age check of the
     * birthday compares with.
     */
    default void onCloudTimeBack(String cloudTime) {
    }
}
