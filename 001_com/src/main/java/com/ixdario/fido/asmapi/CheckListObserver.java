/*
 * Receives bill responses and feeds them into a BillViewModel: a failure becomes an ErrorDataBean
 * on errorLiveData, and a success is merged into the view model's billList before the response
 * data is posted to billLiveData.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.BillRep;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.observer.BaseObserver;
import com.hihonor.iap.core.ui.inside.BillViewModel;

public final class CheckListObserver extends BaseObserver<BillRep> {
    public final BillViewModel viewModel;
    public final boolean clearExistingList;


    public CheckListObserver(BillViewModel viewModel, boolean clearExistingList) {
        this.viewModel = viewModel;
        this.clearExistingList = clearExistingList;
    }

    @Override
    public final void onFailure(int code, String message) {
        this.viewModel.errorLiveData.setValue(new ErrorDataBean(code, message));
    }


    @Override
    public final void onSuccess(BaseResponse<BillRep> baseResponse) {
        // Clearing first makes this page replace the list; otherwise it is appended, so two pages
        // of 20 give 40 items.
        if (clearExistingList) {
            viewModel.billList.clear();
        }
        if (baseResponse.getData() != null) {
            if (baseResponse.getData().getCheckList() != null) {
                viewModel.billList.addAll(baseResponse.getData().getCheckList());
            }
            // The data's check list is swapped for the whole accumulated list, so observers see
            // every loaded page.
            baseResponse.getData().setCheckList(viewModel.billList);
        }
        viewModel.billLiveData.setValue(baseResponse.getData());
    }


}
