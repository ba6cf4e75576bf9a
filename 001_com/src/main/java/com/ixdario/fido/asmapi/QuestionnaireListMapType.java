/*
 * Gson TypeToken for HashMap<String, List<QuestionnaireListResult>>, so the generic type survives
 * JSON parsing.
 */
package com.ixdario.fido.asmapi;

import com.google.gson.reflect.TypeToken;
import com.hihonor.iap.core.bean.retentiondialog.QuestionnaireListResult;

import java.util.HashMap;
import java.util.List;

public final class QuestionnaireListMapType extends
    TypeToken<HashMap<String, List<QuestionnaireListResult>>> {
}
