/*
 * Carries one user's chosen questionnaire option together with the user id, questionnaire type and
 * language, as a request bean with plain accessors. Unlike QuestionnaireConfigResponse it has no
 * @SerializedName, so a name-based serializer such as Gson would use the field names themselves as
 * keys. Renaming a field would therefore change the request. @Keep protects those names from being
 * shrunk.
 */
package com.hihonor.iap.core.bean.retentiondialog;

import androidx.annotation.Keep;

/**
 * 提交用户反馈的请求参数bean类
 */
@Keep
public class QuestionnaireOptionSaveRequest {

    /**
     * 用户ID
     */
    private String userId;

    /**
     * 问卷类型
     */
    private String type;

    /**
     * 用户选中选项的id
     */
    private String optionId;

    /**
     * 用户选中选项的内容
     */
    private String optionContent;

    /**
     * 用户选中选项的类型
     */
    private String optionType;

    /**
     * 用户选择的语言环境
     */
    private String lang;

    /**
     * Every field is a String that defaults to null, and no setter rejects null or empty values,
     * so nothing here stops an incomplete request from being built.
     */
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
