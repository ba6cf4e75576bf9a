package com.hihonor.android.support.bean;

import java.io.Serializable;

/**
 * A search hit: the article id and its title and content with the matched words marked by
 * &lt;em&gt;.
 */
public class HitItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private String _id;

    private String highlightTitle;

    private String highlightContent;

    public String get_id() {
        return _id;
    }

    public String getHighlightTitle() {
        return highlightTitle;
    }

    public String getHighlightContent() {
        return highlightContent;
    }
}
