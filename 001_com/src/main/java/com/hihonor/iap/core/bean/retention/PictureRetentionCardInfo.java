/*
 * Holds the strings for an image-based retention card: title, subtitle, image URL and aspect
 * ratio, accept and reject button texts, and a strategy id. It is a plain mutable bean with no
 * checks and no derived values.
 */
package com.hihonor.iap.core.bean.retention;

/**
 * 图形挽留卡片类
 */
public class PictureRetentionCardInfo {

    private String subTitle;

    private String title;

    private String imageUrl;

    /**
     * Kept as a String and never parsed or checked here.
     */
    private String imageAspectRatio;

    private String acceptButtonText;

    private String rejectButtonText;

    /**
     * Stored and returned unchanged, with no check for null or empty values.
     */
    private String strategyId;

    public String getAcceptButtonText() {
        return acceptButtonText;
    }

    public String getImageAspectRatio() {
        return imageAspectRatio;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getRejectButtonText() {
        return rejectButtonText;
    }

    public String getStrategyId() {
        return strategyId;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setAcceptButtonText(String acceptButtonText) {
        this.acceptButtonText = acceptButtonText;
    }

    public void setImageAspectRatio(String imageAspectRatio) {
        this.imageAspectRatio = imageAspectRatio;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setRejectButtonText(String rejectButtonText) {
        this.rejectButtonText = rejectButtonText;
    }

    public void setStrategyId(String strategyId) {
        this.strategyId = strategyId;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
