package com.hihonor.android.support.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * A suggestion or problem the user submits: its type (the index of the chosen kind), the text and
 * the device information.
 */
public class Issue implements Serializable {
    private static final long serialVersionUID = 1L;

    private int type;

    private String question;

    private Map<String, String> devInfo;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setDevInfo(Map<String, String> devInfo) {
        this.devInfo = devInfo;
    }
}
