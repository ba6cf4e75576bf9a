/*
 * View model holding a questionnaire data model, created up front, and two single-event live data
 * fields that stay null until assigned.
 */
package com.hihonor.iap.core.ui.inside;

import com.ixdario.fido.asmapi.QuestionnaireDataModel;
import com.hihonor.iap.core.eventbus.SingleMutableLiveData;
import com.hihonor.iap.core.ui.viewmodel.BaseViewModel;

public final class SingleEventViewModel extends BaseViewModel {

    public QuestionnaireDataModel dataModel = new QuestionnaireDataModel();

    public SingleMutableLiveData errorEvent;

    public SingleMutableLiveData resultEvent;
}
