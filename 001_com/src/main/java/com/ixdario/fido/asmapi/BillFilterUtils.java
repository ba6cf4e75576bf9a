/*
 * Builds the filter options shown for bills and refunds. Each method creates a fresh list of
 * BillFilterBean entries, pairing a fixed type code with a localized label from the context's
 * string resources, then marks the entry whose code matches the caller's current selection.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

import com.hihonor.iap.core.bean.BillFilterBean;
import com.hihonor.iap.core.res.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取所有账单类型
 *
 */
public final class BillFilterUtils {

    /**
     * Returns eleven entries in a fixed display order starting with "ALL"; the order of the add
     * calls is the order callers get.
     */
    public static List<BillFilterBean> getBillFilters(Context context, String type) {
        List<BillFilterBean> billFilterBeans = new ArrayList<>();
        billFilterBeans.add(new BillFilterBean("ALL",
                context.getString(R.string.type_all)));
        billFilterBeans.add(new BillFilterBean("THEME",
                context.getString(R.string.type_theme)));
        billFilterBeans.add(new BillFilterBean("READ",
                context.getString(R.string.type_read)));
        billFilterBeans.add(new BillFilterBean("MUSIC",
                context.getString(R.string.type_music)));
        billFilterBeans.add(new BillFilterBean("VIDEO",
                context.getString(R.string.type_video)));
        billFilterBeans.add(new BillFilterBean("CLOUD",
                context.getString(R.string.type_cloud)));
        billFilterBeans.add(new BillFilterBean("REDTEAMOBILE",
                context.getString(R.string.type_global_internet)));
        billFilterBeans.add(new BillFilterBean("GAME",
                context.getString(R.string.type_game)));
        billFilterBeans.add(new BillFilterBean("APPSTORE",
                context.getString(R.string.type_app_market)));
        billFilterBeans.add(new BillFilterBean("STUDYSPACE",
                context.getString(R.string.type_study_space)));
        billFilterBeans.add(new BillFilterBean("OTHERS",
                context.getString(R.string.type_others)));
        // Only the first bean whose type equals the argument is checked. A null or unknown type,
        // for example "BOOK", leaves every entry unchecked.
        for (BillFilterBean bean : billFilterBeans) {
            if (bean.getType().equals(type)) {
                bean.setChecked(true);
                break;
            }
        }
        return billFilterBeans;
    }


    /**
     * Same selection rule over three entries: "ALL", then code "0" with the successfully-paid
     * label and "1" with the with-refund label. A caller passing "1" gets the third entry checked.
     */
    public static List<BillFilterBean> getRefundFilters(Context context, String type) {
        List<BillFilterBean> billFilterBeans = new ArrayList<>();
        billFilterBeans.add(new BillFilterBean("ALL",
                context.getString(R.string.type_all)));
        billFilterBeans.add(new BillFilterBean("0",
                context.getString(R.string.type_successfully_paid)));
        billFilterBeans.add(new BillFilterBean("1",
                context.getString(R.string.type_with_refund)));
        for (BillFilterBean bean : billFilterBeans) {
            if (bean.getType().equals(type)) {
                bean.setChecked(true);
                break;
            }
        }
        return billFilterBeans;
    }
}
