/*
 * Holds two MutableLiveData fields, a String message and an ErrorDataBean error, that start
 * without a value and are observed separately.
 */
package com.hihonor.iap.core.ui.inside;

import androidx.lifecycle.MutableLiveData;

import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.ui.viewmodel.BaseViewModel;

public final class ResultViewModel extends BaseViewModel {
    /**
     * 消息 liveData
     */
    public MutableLiveData<String> messageLiveData = new MutableLiveData<>();
    public MutableLiveData<ErrorDataBean> errorLiveData = new MutableLiveData<>();
}
