/*
 * Holds a text string and an error for observers, each kept in its own LiveData that retains the
 * last value posted.
 */
package com.hihonor.iap.core.ui.inside;

import androidx.lifecycle.MutableLiveData;

import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.ui.viewmodel.BaseViewModel;

public final class TextErrorViewModel extends BaseViewModel {
	public MutableLiveData<String> text = new MutableLiveData<>();
	public MutableLiveData<ErrorDataBean> errorData = new MutableLiveData<>();
}
