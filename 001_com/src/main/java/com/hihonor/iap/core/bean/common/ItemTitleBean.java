/*
 * Holds a title name plus an optional sub-link and type as plain mutable strings; the constructors
 * set the name alone, the name and sub-link, or nothing, and any field left unset stays null until
 * its setter is called.
 */
package com.hihonor.iap.core.bean.common;

public class ItemTitleBean {
    private String titleName;
    private String titleSubLink;
    private String titleType;

    public String getTitleName() {
        return titleName;
    }

    public String getTitleSubLink() {
        return titleSubLink;
    }

    public String getTitleType() {
        return titleType;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setTitleSubLink(String titleSubLink) {
        this.titleSubLink = titleSubLink;
    }

    public void setTitleType(String titleType) {
        this.titleType = titleType;
    }

    public ItemTitleBean(String titleName) {
        this.titleName = titleName;
    }

    public ItemTitleBean(String titleName, String titleSubLink) {
        this.titleName = titleName;
        this.titleSubLink = titleSubLink;
    }

    public ItemTitleBean() {
    }
}
