package com.hihonor.iap.core.bean.retentiondialog;

/**
 * The server's setting of one questionnaire type: whether it is on, its version, the countries
 * and the time range in which it shows, and how long its answers stay cached.
 */
public class QuestionnaireConfigSetting {
    private String type;

    private int version;

    private boolean enabled;

    private String countryList;

    private String startTime;

    private String endTime;

    private int cacheDuration;

    public String getType() {
        return type;
    }

    public int getVersion() {
        return version;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getCountryList() {
        return countryList;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getCacheDuration() {
        return cacheDuration;
    }
}
