/*
 * Extends SdkAuthViewModel with an event dispatcher created per instance and two
 * SingleMutableLiveData fields, loadingState and resultState, left null here.
 */
package com.hihonor.iap.core.ui.inside;

import com.ixdario.fido.asmapi.InvoiceDescriptionDataModel;
import com.hihonor.iap.core.eventbus.SingleMutableLiveData;

public final class SharedViewModel extends SdkAuthViewModel {
    public final InvoiceDescriptionDataModel eventDispatcher = new InvoiceDescriptionDataModel();
    public SingleMutableLiveData loadingState;
    public SingleMutableLiveData resultState;
}
