package com.hihonor.it.ips.cashier.common.model.storage;

import com.hihonor.it.ips.cashier.api.databean.NativePayResponse;
import com.hihonor.it.ips.cashier.common.model.entity.CashierPaymentData;

/**
 * What the cashier's screens and pay plug-ins share while the process lives: the cashier screen's
 * class (to bring its task back after a channel app), whether a channel payment has finished, and
 * the site, and the order being paid (its cashier data, the server's answer, and an earlier trade
 * number that the next status query uses once).
 */
public final class DataCache {
    private static final DataCache INSTANCE = new DataCache();

    private volatile String cashierPayActivityName;

    private volatile boolean hasFinishedPayment;

    private volatile String siteName;

    private volatile CashierPaymentData cashierPaymentData;

    private volatile NativePayResponse nativePayResponse;

    private volatile String apsOldTradeNo;

    private DataCache() {
    }

    public static DataCache getInstance() {
        return INSTANCE;
    }

    public String getCashierPayActivityName() {
        return cashierPayActivityName;
    }

    public void setCashierPayActivityName(String cashierPayActivityName) {
        this.cashierPayActivityName = cashierPayActivityName;
    }

    public boolean isHasFinishedPayment() {
        return hasFinishedPayment;
    }

    public void setHasFinishedPayment(boolean hasFinishedPayment) {
        this.hasFinishedPayment = hasFinishedPayment;
    }

    public String getSiteName() {
        return siteName;
    }

    public CashierPaymentData getCashierPaymentData() {
        return cashierPaymentData;
    }

    public void setCashierPaymentData(CashierPaymentData cashierPaymentData) {
        this.cashierPaymentData = cashierPaymentData;
    }

    public NativePayResponse getNativePayResponse() {
        return nativePayResponse;
    }

    public void setNativePayResponse(NativePayResponse nativePayResponse) {
        this.nativePayResponse = nativePayResponse;
    }

    public String getApsOldTradeNo() {
        return apsOldTradeNo;
    }

    public void setApsOldTradeNo(String apsOldTradeNo) {
        this.apsOldTradeNo = apsOldTradeNo;
    }
}
