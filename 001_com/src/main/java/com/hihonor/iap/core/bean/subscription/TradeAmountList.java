/*
 * Holds one month label and the total trade amount for that month, both as strings. Each instance
 * is one element of OrderStatistics' tradeAmountList.
 */
package com.hihonor.iap.core.bean.subscription;

/**
 * 交易统计
 */
public class TradeAmountList {
    /**
     * month
     */
    private String month;

    /**
     * totalTradeAmount
     */
    private String totalTradeAmount;

    public String getMonth() {
        return month;
    }

    public String getTotalTradeAmount() {
        return totalTradeAmount;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setTotalTradeAmount(String totalTradeAmount) {
        this.totalTradeAmount = totalTradeAmount;
    }

    @Override
    public String toString() {
        // Prints both values quoted. OrderStatistics.toString relies on this method for each
        // element of its list.
        return "TradeAmountList{" +
                "month='" + month + '\'' +
                ", totalTradeAmount='" + totalTradeAmount + '\'' +
                '}';
    }
}
