/*
 * Holds a WebPayRepository and two LiveData fields, one for a payment URL and one for errors; no
 * code in this class writes to them.
 */
package com.hihonor.iap.core.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.ixdario.fido.asmapi.WebPayRepository;
import com.hihonor.iap.core.bean.ErrorDataBean;

public class WebPayViewModel extends BaseViewModel {

    public WebPayRepository webRepository = new WebPayRepository();
    public MutableLiveData<String> payUrl = new MutableLiveData<>();
    public MutableLiveData<ErrorDataBean> error = new MutableLiveData<>();

}
