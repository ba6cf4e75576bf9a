/*
 * Orders CheckData items with the latest trade time first.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.bean.CheckData;

import java.util.Comparator;
import java.util.Date;

/**
 * 交易时间排序
 *
 */
public final class TradeTimeComparator implements Comparator {

    @Override
    public int compare(Object first, Object second) {
        // Any argument that is not a CheckData throws ClassCastException. Passing the second
        // item's date to compareTo first is what reverses the order.
        CheckData firstData = (CheckData) first;
        CheckData secondData = (CheckData) second;
        // Later trade times sort first. Equal times give 0.
        return new Date(secondData.getTradeTime()).compareTo(new Date(firstData.getTradeTime()));
    }
}
