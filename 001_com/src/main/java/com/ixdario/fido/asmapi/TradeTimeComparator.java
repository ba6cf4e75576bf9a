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
    public int compare(Object obj1, Object obj2) {
        CheckData result1 = (CheckData) obj1;
        CheckData result2 = (CheckData) obj2;
        // Later trade times sort first. Equal times give 0.
        return new Date(result2.getTradeTime()).compareTo(new Date(result1.getTradeTime()));
    }
}
