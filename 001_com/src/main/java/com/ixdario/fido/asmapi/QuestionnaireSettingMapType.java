/*
 * Gson TypeToken for HashMap<String, QuestionnaireConfigSetting>, so the generic type survives
 * JSON parsing.
 */
package com.ixdario.fido.asmapi;

import com.google.gson.reflect.TypeToken;
import com.hihonor.iap.core.bean.retentiondialog.QuestionnaireConfigSetting;

import java.util.HashMap;

public final class QuestionnaireSettingMapType
    extends TypeToken<HashMap<String, QuestionnaireConfigSetting>> {
}
