/*
 * Describes one dialog button by an int type, a string code and display text.
 * CouponAndActivityInfo, CouponInflationInfo and SecondRetention each hold lists of these.
 */
package com.hihonor.iap.core.bean.retention;

public class RetentionButton {

    /**
     * Reads 0 until set.
     */
    private int buttonType;

    private String buttonCode;

    private String buttonText;

    public String getButtonCode() {
        return buttonCode;
    }

    public String getButtonText() {
        return buttonText;
    }

    public int getButtonType() {
        return buttonType;
    }

    public void setButtonCode(String buttonCode) {
        this.buttonCode = buttonCode;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }
}
