/*
 * Holds a parsed questionnaire configuration made of three lists: button texts, questionnaire
 * entries and settings. Each list is filled from the JSON key named in its @SerializedName, and
 * plain getters and setters read or replace it. Any list missing from the payload stays null, so
 * callers check each getter before use.
 */
package com.hihonor.iap.core.bean.questionnaire;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import com.hihonor.iap.core.bean.retentiondialog.QuestionnaireConfigSetting;
import com.hihonor.iap.core.bean.retentiondialog.QuestionnaireListResult;
import com.hihonor.iap.core.bean.retentiondialog.TextDataBean;

import java.util.List;

@Keep
public class QuestionnaireConfigResponse {

    @SerializedName("buttonList")
    @Nullable
    private List<TextDataBean> buttonList;

    @SerializedName("questionnaireList")
    @Nullable
    private List<QuestionnaireListResult> questionnaireList;

    @SerializedName("settings")
    @Nullable
    private List<QuestionnaireConfigSetting> settings;

    @Nullable
    public List<TextDataBean> getButtonList() {
        return buttonList;
    }

    @Nullable
    public List<QuestionnaireListResult> getQuestionnaireList() {
        return questionnaireList;
    }

    @Nullable
    public List<QuestionnaireConfigSetting> getSettings() {
        return settings;
    }

    public void setButtonList(@Nullable List<TextDataBean> buttonList) {
        this.buttonList = buttonList;
    }

    public void setQuestionnaireList(@Nullable List<QuestionnaireListResult> questionnaireList) {
        this.questionnaireList = questionnaireList;
    }

    public void setSettings(@Nullable List<QuestionnaireConfigSetting> settings) {
        this.settings = settings;
    }
}
