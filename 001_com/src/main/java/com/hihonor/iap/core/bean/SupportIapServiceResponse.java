/*
 * Carries the answer to whether the IAP service is supported: a status code, flags for entrance,
 * FIDO and the field read by isSupportAm, and a list of payment methods. Besides plain accessors,
 * getIsSupportPayPal derives a flag by scanning that list, so it reflects whatever list was set
 * last.
 */
package com.hihonor.iap.core.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * support iap service response bean
 */
@Keep
public class SupportIapServiceResponse {

    /**
     * serviceStatus
     */
    private int serviceStatus;

    /**
     * Initializers give defaults when the setters are not called: isSupportAm starts false and
     * showEntrance starts true.
     */
    private boolean isSupportAm=false;
    private boolean showEntrance=true;

    private boolean fidoEnabled;

    private List<String> paymentMethods;

    public boolean getFidoEnabled() {
        return fidoEnabled;
    }

    /**
     * whether paypal is among the payment methods
     *
     * @return Boolean
     */
    public boolean getIsSupportPayPal() {
        // A null list gives false rather than throwing. contains uses equals, so the match is
        // exact and case sensitive: ["card", "paypal"] gives true, while ["PayPal"] or [] gives
        // false.
        return paymentMethods != null && paymentMethods.contains("paypal");
    }

    public List<String> getPaymentMethods() {
        return paymentMethods;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }

    public boolean isShowEntrance() {
        return showEntrance;
    }

    public boolean isSupportAm() {
        return isSupportAm;
    }

    public void setFidoEnabled(boolean fidoEnabled) {
        this.fidoEnabled = fidoEnabled;
    }

    public void setPaymentMethods(List<String> paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    public void setServiceStatus(int serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public void setShowEntrance(boolean showEntrance) {
        this.showEntrance = showEntrance;
    }

    public void setSupportAm(boolean supportAm) {
        isSupportAm = supportAm;
    }

    @Override
    public String toString() {
        // isSupportAm is not part of this text, so log output shows every other field.
        return "SupportIapServiceResponse{" + "serviceStatus=" + serviceStatus + ", showEntrance=" + showEntrance
                + ", fidoEnabled=" + fidoEnabled + ", paymentMethods=" + paymentMethods + '}';
    }
}
