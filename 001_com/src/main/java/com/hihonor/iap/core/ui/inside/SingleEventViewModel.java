package com.hihonor.iap.core.ui.inside;

import com.ixdario.fido.asmapi.na7;
import com.hihonor.iap.core.eventbus.SingleMutableLiveData;
import com.hihonor.iap.core.ui.viewmodel.BaseViewModel;

public final class SingleEventViewModel extends BaseViewModel {

    public na7 payHelper = new na7();

    /**
     * Both events stay null until assigned. Only payHelper is created here.
     */
    public SingleMutableLiveData errorEvent;

    public SingleMutableLiveData resultEvent;
}
