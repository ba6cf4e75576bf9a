package com.hihonor.iap.core.bean.invoice;

/**
 * One entry of the invoice instructions: a question and its answer.
 */
public class Instructions {
    private String title;

    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
