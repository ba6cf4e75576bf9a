package com.hihonor.iap.core.bean.retentiondialog;

/**
 * A text of the questionnaire dialog that the server configures, such as a button label: its id
 * and its content.
 */
public class TextDataBean {
    private String id;

    private String content;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
