/*
 * Bill page view model that adds to the inherited connectivity watch a loading flag, live data for
 * bill results and errors, a bill list and a bill data source.
 */
package com.hihonor.iap.core.ui.inside;

import androidx.lifecycle.MutableLiveData;

import com.ixdario.fido.asmapi.BillDataSource;
import com.hihonor.iap.core.bean.BillRep;
import com.hihonor.iap.core.bean.ErrorDataBean;

import java.util.ArrayList;

/**
 * Core Function: 账单页面的viewmodel
 */
public final class BillViewModel extends SdkAuthViewModel {

    public boolean loading;

    public final MutableLiveData<BillRep> billLiveData = new MutableLiveData<>();

    /**
     * Same object as billLiveData without its type parameter; errorData does the same for
     * errorLiveData.
     */
    public MutableLiveData billData = billLiveData;

    public final MutableLiveData<ErrorDataBean> errorLiveData = new MutableLiveData<>();

    public MutableLiveData errorData = errorLiveData;

    public final ArrayList billList = new ArrayList<>();

    public final BillDataSource billCache = new BillDataSource();
}
