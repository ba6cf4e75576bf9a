/*
 * Holds the last list of bound-card entries and the last error for observers of a card screen,
 * each in its own LiveData.
 */
package com.hihonor.iap.core.ui.inside;

import androidx.lifecycle.MutableLiveData;

import com.hihonor.iap.core.bean.BindCardInfo;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.ui.viewmodel.BaseViewModel;

import java.util.List;

public final class BindCardViewModel extends BaseViewModel {
    public MutableLiveData<List<BindCardInfo>> bindCards=new MutableLiveData<>();
    public MutableLiveData<ErrorDataBean> errorData=new MutableLiveData<>();
}
