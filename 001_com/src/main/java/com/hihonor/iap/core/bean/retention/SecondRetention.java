/*
 * Holds a title and a list of RetentionButton, and CouponInflationInfo keeps one as a nested
 * field. The list is stored and returned by reference and stays null until set.
 */
package com.hihonor.iap.core.bean.retention;

import java.util.List;

/**
 * 二次挽留信息类
 */
public class SecondRetention {

    private List<RetentionButton> retentionButtonList;

    private String title;

    public List<RetentionButton> getRetentionButtonList() {
        return retentionButtonList;
    }

    public String getTitle() {
        return title;
    }

    public void setRetentionButtonList(List<RetentionButton> retentionButtonList) {
        this.retentionButtonList = retentionButtonList;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
