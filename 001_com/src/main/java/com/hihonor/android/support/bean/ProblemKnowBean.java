package com.hihonor.android.support.bean;

import java.io.Serializable;

/**
 * A knowledge article of the knowledge server: its title (may hold HTML) and the address of its
 * page.
 */
public class ProblemKnowBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String knowledgeTitle;

    private String url;

    public String getKnowledgeTitle() {
        return knowledgeTitle;
    }

    public String getUrl() {
        return url;
    }
}
