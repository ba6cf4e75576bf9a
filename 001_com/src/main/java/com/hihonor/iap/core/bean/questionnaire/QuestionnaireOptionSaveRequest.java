/*
 * Carries the values of one questionnaire option save request as six strings, set one by one
 * through setters and read back through getters. The setters store whatever they are given without
 * checks, and any field that is never set stays null.
 */
package com.hihonor.iap.core.bean.questionnaire;

import androidx.annotation.Keep;

@Keep
public class QuestionnaireOptionSaveRequest {

    private String lang;

    private String optionContent;

    private String optionId;

    private String optionType;

    private String type;

    private String userId;

    public String getLang() {
        return lang;
    }

    public String getOptionContent() {
        return optionContent;
    }

    public String getOptionId() {
        return optionId;
    }

    public String getOptionType() {
        return optionType;
    }

    public String getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setOptionContent(String optionContent) {
        this.optionContent = optionContent;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
