/*
 * Forwards each emitted bill to the refresh object, hiding its loading indicator first and then
 * showing the bill in the refresh's own container.
 */
package com.hihonor.iap.core.ui.inside;

import androidx.lifecycle.Observer;

import com.hihonor.iap.core.bean.BillRep;
import com.hihonor.iap.core.ui.inside.module.firstguide.FirstGuideBillSingleViewRefresh;

public final class BillRepObserver implements Observer {
    public final FirstGuideBillSingleViewRefresh refresh;

    public BillRepObserver(FirstGuideBillSingleViewRefresh refresh) {
        this.refresh = refresh;
    }

    @Override
    public final void onChanged(Object it) {
        // A value that is not a BillRep makes this cast throw ClassCastException.
        BillRep billRep = (BillRep) it;
        this.refresh.hideLoading();
        this.refresh.showSingleBill(billRep, this.refresh.container);
    }
}
