/*
 * Builds DataItemBean rows for a payment and bill screen: fixed entries for payment management,
 * auto-pay, password-free pay and an empty bill, plus bill rows grouped by month.
 * groupChecksByMonth sorts the trade records with TradeTimeComparator, cuts them into runs that
 * share one formatted year-month title, and attaches each month's total from OrderStatistics.
 * convertBillGroups then flattens the groups into a type-4 header row per group, followed by a
 * type-7 row per record or an empty-bill row. Fixed entries use group 11; bill rows use group 12.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import com.hihonor.iap.core.bean.BillGroupData;
import com.hihonor.iap.core.bean.CheckData;
import com.hihonor.iap.core.bean.DataItemBean;
import com.hihonor.iap.core.bean.subscription.OrderStatistics;
import com.hihonor.iap.core.bean.subscription.TradeAmountList;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.core.utils.DateUtils;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PaymentBillDataConversion {
    /**
     * Group 12, index 0, type 5, titled with the empty-bill string. convertBillGroups adds it
     * under any group with no records.
     */
    public static DataItemBean createEmptyItem(Context context) {
        DataItemBean bankCard = new DataItemBean();
        bankCard.setGroupId(12);
        bankCard.setIndexInGroup(0);
        bankCard.setType(5);
        bankCard.setTitle(context.getString(R.string.bill_empty));
        return bankCard;
    }

    /**
     * Index 2 of group 11. The subtitle is set only when nums is zero or more, using the plural
     * form chosen by nums and formatted with it, so nums of 3 picks the form for 3. A negative
     * nums leaves the subtitle unset.
     */
    public static DataItemBean createAutoPayItem(Context context, int nums) {
        DataItemBean bankCard = new DataItemBean();
        bankCard.setGroupId(11);
        bankCard.setType(3);
        bankCard.setIndexInGroup(2);
        bankCard.setTitle(context.getResources().getString(R.string.auto_pay_manager));
        if (nums >= 0) {
            bankCard.setSubTitle(
                    context.getResources().getQuantityString(R.plurals.subscribe_nums, nums, nums));
        }

        return bankCard;
    }

    /**
     * 免密项的显示
     */
    public static DataItemBean createFreePayItem(Context context, boolean isOpen){
        // Index 3 of group 11. An open state gets an empty subtitle; a closed one gets the
        // not-opened string.
        DataItemBean bankCard = new DataItemBean();
        bankCard.setGroupId(11);
        bankCard.setType(9);
        bankCard.setIndexInGroup(3);
        bankCard.setTitle(context.getResources().getString(R.string.password_free_pay));
        IapLogUtils.printlnDebug("PaymentBillDataConversion", "isOpenFreePay =  " + isOpen);
        if (isOpen) {
            bankCard.setSubTitle("");
        } else {
            bankCard.setSubTitle(context.getResources().getString(R.string.password_free_pay_not_opened));
        }
        return bankCard;
    }

    /**
     * 将返回结果按照月份对交易记录分类
     *
     * @param tradeRecords     原始交易明细数据
     * @param tradeAmountLists 返回结果中的tradeAmountList数据
     * @return 分类结果
     */
    public static List<BillGroupData> groupChecksByMonth(Context context,
        List<CheckData> tradeRecords, OrderStatistics tradeAmountLists) {
        // A null list becomes empty, so the result is an empty list. A non-null list is sorted in
        // place, which reorders the caller's list.
        if (tradeRecords == null) {
            tradeRecords = new ArrayList<>(0);
        }
        Collections.sort(tradeRecords, new TradeTimeComparator());
        List<BillGroupData> groupData = new ArrayList<>();
        int index = 0;
        // Each outer pass starts a group at index, and the inner loop advances index while the
        // year-month title matches, so only adjacent records share a group. The first record
        // always matches itself, so index moves at least one step per pass. Example: sorted
        // records in months A, A, B give group A with indexes 0 and 1, then group B starting at 2.
        while (index < tradeRecords.size()) {
            BillGroupData data = new BillGroupData();
            CheckData recordItem = tradeRecords.get(index);
            String groupTitle = DateUtils.formatDateStampYM(context, recordItem.getTradeTime());
            List<CheckData> eachGroupRecord = new ArrayList<>();
            while (index < tradeRecords.size()) {
                CheckData checkData = tradeRecords.get(index);
                if (groupTitle.equals(
                    DateUtils.formatDateStampYM(context, checkData.getTradeTime()))) {
                    eachGroupRecord.add(tradeRecords.get(index));
                } else {
                    break;
                }
                index++;
            }
            data.setTitle(groupTitle);
            data.setCheckData(eachGroupRecord);
            if (tradeAmountLists != null && tradeAmountLists.getTradeAmountList() != null) {
                for (int j = 0; j < tradeAmountLists.getTradeAmountList().size(); j++) {
                    // index - 1 is the last record placed in this group. Its month, formatted
                    // without the context, is compared with every TradeAmountList month. Each
                    // match overwrites money and subtitle, so the last match wins; with no match,
                    // both stay unset.
                    String groupId = DateUtils.formatDateYM(tradeRecords.get(index - 1).getTradeTime());
                    if (groupId.equals(
                        ((TradeAmountList) tradeAmountLists.getTradeAmountList().get(j)).getMonth())) {
                        data.setMoney(((TradeAmountList) tradeAmountLists.getTradeAmountList()
                            .get(j))
                            .getTotalTradeAmount());
                        data.setSubTitle(groupId);
                    }
                }
            }
            groupData.add(data);
        }
        return groupData;
    }

    /**
     * 将分组之后的月份交易明细数据转换为页面展示所需的DataItemBean集合
     * @param tradeRecords
     *            分组后交易明细数据
     * @return 页面展示所需的DataItemBean对象集合
     */
    public static List convertBillGroups(Context context, List tradeRecords) {
        // Raw list: every element must be a BillGroupData or the cast throws. A group with null
        // records is given an empty list on the group object itself, which changes the input.
        List itemBean = new ArrayList();
        for (int i = 0; i < tradeRecords.size(); i++) {
            BillGroupData tradeRecordItem = (BillGroupData) tradeRecords.get(i);
            if (tradeRecordItem.getCheckData() == null) {
                List<CheckData> eachGroupRecord = new ArrayList<>(0);
                tradeRecordItem.setCheckData(eachGroupRecord);
            }
            DataItemBean reminder = new DataItemBean();
            reminder.setGroupId(12);
            reminder.setType(4);
            reminder.setIndexInGroup(0);
            reminder.setTitle(tradeRecordItem.getTitle());
            reminder.setMoney(tradeRecordItem.getMoney());
            reminder.setSubTitle(tradeRecordItem.getSubTitle());
            itemBean.add(reminder);
            int checkDataSize = tradeRecordItem.getCheckData().size();
            if (checkDataSize == 0) {
                itemBean.add(createEmptyItem(context));
            } else {
                for (int j = 0; j < checkDataSize; j++) {
                    CheckData checkData = (CheckData) tradeRecordItem.getCheckData().get(j);
                    // Each record row carries the record as its data and repeats the group's
                    // title, money and header subtitle.
                    DataItemBean checkItem = new DataItemBean();
                    checkItem.setGroupId(12);
                    checkItem.setType(7);
                    reminder.setIndexInGroup(0);
                    checkItem.setData(checkData);
                    checkItem.setTitle(tradeRecordItem.getTitle());
                    checkItem.setMoney(tradeRecordItem.getMoney());
                    checkItem.setSubTitle(reminder.getSubTitle());
                    itemBean.add(checkItem);
                }
            }
        }
        return itemBean;
    }

    /**
     * Index 0 of group 11, type 1.
     */
    public static DataItemBean createPaymentManagerItem(Context context) {
        DataItemBean bankCard = new DataItemBean();
        bankCard.setGroupId(11);
        bankCard.setType(1);
        bankCard.setIndexInGroup(0);
        bankCard.setTitle(context.getResources().getString(R.string.payment_manager));
        return bankCard;
    }
}
