/*
 * Maps the questionnaire configuration reply through Gson, with each JSON key named by
 * @SerializedName. All three lists are marked @Nullable because any key may be missing from the
 * reply, which leaves that field null. @Keep stops code shrinking from removing or renaming the
 * class, which reflection-based Gson mapping depends on.
 */
package com.hihonor.iap.core.bean.retentiondialog;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 问卷配置请求返回参数bean类
 */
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

    public void setQuestionnaireList(
        @Nullable List<QuestionnaireListResult> questionnaireList) {
        this.questionnaireList = questionnaireList;
    }

    public void setSettings(@Nullable List<QuestionnaireConfigSetting> settings) {
        this.settings = settings;
    }
}
