/*
 * Describes one banner or event card: its display text and images, event timing and redirect,
 * amounts, experiment results and an optional marketing task. Each field is written and read only
 * through its own setter and getter, with no checks or conversion. Times, amounts and priority
 * therefore stay exactly the strings they were set to. The nested MarketingTaskRespVo links the
 * card to the ladder, single or group task beans in this package.
 */
package com.hihonor.iap.core.bean.banner;

import androidx.annotation.Keep;

import com.hihonor.iap.sdk.bean.ABTestInfo;

import java.util.List;

@Keep
public class IapBannerInfo {

    private String androidHtml;

    private String bannerType;

    private String buttonDesc;

    private String cardSubTitle;

    private String cardTitle;

    private String cardTitleImage;

    /**
     * cardType and eventId are ints, so a card whose value was never set reads as 0, not null. The
     * String fields read as null instead.
     */
    private int cardType;

    /**
     * Amounts are kept as text. Any arithmetic on consumeAmount or couponAmount needs a parse done
     * by the caller, since nothing here converts them.
     */
    private String consumeAmount;

    private String couponAmount;

    /**
     * Start and end times are plain strings. No format is enforced, and nothing checks that the
     * start comes before the end.
     */
    private String eventActivationEndTime;

    private String eventActivationStartTime;

    private String eventBackgroundImageUrl;

    private String eventDescription;

    private int eventId;

    private String eventRedirectType;

    private String eventRedirectUrl;

    /**
     * The setter stores the list reference it is given, so later changes to that list show through
     * getExperimentResults. Passing null leaves the field null.
     */
    private List<ABTestInfo> experimentResults;

    /**
     * Stays null until setMarketingTaskRespVo is called, and getMarketingTaskRespVo then returns
     * null. Code that reaches into the ladder, single or group task must handle that case.
     */
    private MarketingTaskRespVo marketingTaskRespVo;

    private String personalizeServiceStatus;

    /**
     * priority is text, so comparing two banners by String order ranks "10" before "9". Numeric
     * ranking needs both values parsed first.
     */
    private String priority;

    private String version;

    public String getAndroidHtml() {
        return androidHtml;
    }

    public String getBannerType() {
        return bannerType;
    }

    public String getButtonDesc() {
        return buttonDesc;
    }

    public String getCardSubTitle() {
        return cardSubTitle;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public String getCardTitleImage() {
        return cardTitleImage;
    }

    public int getCardType() {
        return cardType;
    }

    public String getConsumeAmount() {
        return consumeAmount;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getEventActivationEndTime() {
        return eventActivationEndTime;
    }

    public String getEventActivationStartTime() {
        return eventActivationStartTime;
    }

    public String getEventBackgroundImageUrl() {
        return eventBackgroundImageUrl;
    }

    public String getEventDescription() {
        return eventDescription;
    }

    public int getEventId() {
        return eventId;
    }

    public String getEventRedirectType() {
        return eventRedirectType;
    }

    public String getEventRedirectUrl() {
        return eventRedirectUrl;
    }

    public List<ABTestInfo> getExperimentResults() {
        return experimentResults;
    }

    public MarketingTaskRespVo getMarketingTaskRespVo() {
        return marketingTaskRespVo;
    }

    public String getPersonalizeServiceStatus() {
        return personalizeServiceStatus;
    }

    public String getPriority() {
        return priority;
    }

    public String getVersion() {
        return version;
    }

    public void setAndroidHtml(String androidHtml) {
        this.androidHtml = androidHtml;
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    public void setButtonDesc(String buttonDesc) {
        this.buttonDesc = buttonDesc;
    }

    public void setCardSubTitle(String cardSubTitle) {
        this.cardSubTitle = cardSubTitle;
    }

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public void setCardTitleImage(String cardTitleImage) {
        this.cardTitleImage = cardTitleImage;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setConsumeAmount(String consumeAmount) {
        this.consumeAmount = consumeAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setEventActivationEndTime(String eventActivationEndTime) {
        this.eventActivationEndTime = eventActivationEndTime;
    }

    public void setEventActivationStartTime(String eventActivationStartTime) {
        this.eventActivationStartTime = eventActivationStartTime;
    }

    public void setEventBackgroundImageUrl(String eventBackgroundImageUrl) {
        this.eventBackgroundImageUrl = eventBackgroundImageUrl;
    }

    public void setEventDescription(String eventDescription) {
        this.eventDescription = eventDescription;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setEventRedirectType(String eventRedirectType) {
        this.eventRedirectType = eventRedirectType;
    }

    public void setEventRedirectUrl(String eventRedirectUrl) {
        this.eventRedirectUrl = eventRedirectUrl;
    }

    public void setExperimentResults(List<ABTestInfo> experimentResults) {
        this.experimentResults = experimentResults;
    }

    public void setMarketingTaskRespVo(MarketingTaskRespVo marketingTaskRespVo) {
        this.marketingTaskRespVo = marketingTaskRespVo;
    }

    public void setPersonalizeServiceStatus(String personalizeServiceStatus) {
        this.personalizeServiceStatus = personalizeServiceStatus;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
