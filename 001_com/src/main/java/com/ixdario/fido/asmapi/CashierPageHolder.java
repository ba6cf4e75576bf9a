/*
 * Plain mutable holder for one CashierPageData, with no logic of its own.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.bean.cashier.CashierPageData;

public final class CashierPageHolder {
    public CashierPageData pageData;
}
