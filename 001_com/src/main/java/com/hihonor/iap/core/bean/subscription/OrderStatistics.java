/*
 * Pairs a current-month string with a list of per-month trade totals held as TradeAmountList
 * entries.
 */
package com.hihonor.iap.core.bean.subscription;

import java.util.List;

public class OrderStatistics {
    /**
     * 当前月份
     */
    private String currentMonth;

    /**
     * tradeAmountList
     */
    private List<TradeAmountList> tradeAmountList;

    public String getCurrentMonth() {
        return currentMonth;
    }

    public List<TradeAmountList> getTradeAmountList() {
        return tradeAmountList;
    }

    public void setCurrentMonth(String currentMonth) {
        this.currentMonth = currentMonth;
    }

    public void setTradeAmountList(List<TradeAmountList> tradeAmountList) {
        this.tradeAmountList = tradeAmountList;
    }

    @Override
    public String toString() {
        // Embeds the list through its own toString, so each element prints through
        // TradeAmountList.toString. A null list prints as null, and an empty list prints as [].
        return "OrderStatistics{" +
                "currentMonth='" + currentMonth + '\'' +
                ", tradeAmountList=" + tradeAmountList +
                '}';
    }
}
