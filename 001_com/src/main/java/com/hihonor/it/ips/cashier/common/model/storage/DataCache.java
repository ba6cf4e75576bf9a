package com.hihonor.it.ips.cashier.common.model.storage;

/**
 * What the cashier's screens and pay plug-ins share while the process lives: the cashier screen's
 * class (to bring its task back after a channel app), whether a channel payment has finished, and
 * the site.
 */
public final class DataCache {
    private static final DataCache INSTANCE = new DataCache();

    private volatile String cashierPayActivityName;

    private volatile boolean hasFinishedPayment;

    private volatile String siteName;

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
}
