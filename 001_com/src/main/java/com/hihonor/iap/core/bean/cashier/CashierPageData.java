/*
 * Groups what a cashier page needs into one holder: basic info, business info and a header Bundle.
 * Each setter stores the reference it gets, so the caller's objects are shared rather than copied,
 * and any unset part reads back as null.
 */
package com.hihonor.iap.core.bean.cashier;

import android.os.Bundle;

import com.hihonor.iap.core.bean.iapwithcashier.CashierBasicInfo;
import com.hihonor.iap.core.bean.iapwithcashier.CashierBizInfo;

/**
 * CashierPageData
 */
public class CashierPageData {
    private CashierBasicInfo cashierBasicInfo;
    private CashierBizInfo cashierBizInfo;
    private Bundle headerBundle;

    public CashierBasicInfo getCashierBasicInfo() {
        return cashierBasicInfo;
    }

    public CashierBizInfo getCashierBizInfo() {
        return cashierBizInfo;
    }

    public Bundle getHeaderBundle() {
        return headerBundle;
    }

    public void setCashierBasicInfo(CashierBasicInfo cashierBasicInfo) {
        this.cashierBasicInfo = cashierBasicInfo;
    }

    public void setCashierBizInfo(CashierBizInfo cashierBizInfo) {
        this.cashierBizInfo = cashierBizInfo;
    }

    public void setHeaderBundle(Bundle bundle) {
        this.headerBundle = bundle;
    }
}
