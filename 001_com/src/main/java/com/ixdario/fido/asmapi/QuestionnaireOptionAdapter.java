package com.ixdario.fido.asmapi;

import android.app.Activity;

import com.hihonor.iap.core.bean.retentiondialog.QuestionnaireListResult;

import java.util.List;

/**
 * The option list goes to ItemCollection; the helper and activity are kept as final references.
 */
public final class QuestionnaireOptionAdapter extends ItemCollection<QuestionnaireListResult.QuestionnaireOption> {
    public final Activity activity;
    public final QuestionnaireUtil helper;

    public QuestionnaireOptionAdapter(QuestionnaireUtil questionnaireUtil, List<QuestionnaireListResult.QuestionnaireOption> list, Activity activity) {
        super(list);
        this.helper = questionnaireUtil;
        this.activity = activity;
    }
}
