/*
 * Pairs a text with an integer item type for one entry of an about list; the constructor sets
 * both, and the setters may replace either later.
 */
package com.hihonor.iap.core.bean.about;

/**
 * about iap item bean
 */
public class AboutIapItemBean {

    private String mLeftContent;
    private int mItemType;

    public AboutIapItemBean(String leftContent, int itemType) {
        mLeftContent = leftContent;
        mItemType = itemType;
    }

    public int getItemType() {
        return mItemType;
    }

    public String getLeftContent() {
        return mLeftContent;
    }

    public void setItemType(int itemType) {
        mItemType = itemType;
    }

    public void setLeftContent(String leftContent) {
        mLeftContent = leftContent;
    }
}
