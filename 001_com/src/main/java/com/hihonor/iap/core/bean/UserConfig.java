/*
 * Holds per-user settings as plain mutable fields with getters and setters that do no validation,
 * so every value, including both Boolean flags, stays null until set.
 */
package com.hihonor.iap.core.bean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

/**
 * Tells Android code shrinking to retain this class and its members under their current names.
 */
@Keep
public class UserConfig {
    private String uuid;
    /**
     * Boxed Boolean, so an unset flag is null rather than false.
     */
    private Boolean showPayTips;
    private String at;
    /**
     * Kept as text; nothing here parses or checks its format.
     */
    private String lastGetAtTime;
    private String atExpireIn;
    private String lastGetAgree;
    private Boolean needAgree;

    public String getAtExpireIn() {
        return atExpireIn;
    }

    public String getAt() {
        return at;
    }

    /**
     * Null until a value is set, and setLastGetAgree also accepts null, so callers must check.
     */
    @Nullable
    public String getLastGetAgree() {
        return lastGetAgree;
    }

    public String getLastGetAtTime() {
        return lastGetAtTime;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * Unboxing this into a primitive boolean throws NullPointerException while the flag is unset.
     */
    public Boolean isNeedAgree() {
        return needAgree;
    }

    public Boolean isShowPayTips() {
        return showPayTips;
    }

    public void setAt(String at) {
        this.at = at;
    }

    public void setAtExpireIn(String atExpireIn) {
        this.atExpireIn = atExpireIn;
    }

    public void setLastGetAgree(@Nullable String lastGetAgree) {
        this.lastGetAgree = lastGetAgree;
    }

    public void setLastGetAtTime(String lastGetAtTime) {
        this.lastGetAtTime = lastGetAtTime;
    }

    public void setNeedAgree(Boolean needAgree) {
        this.needAgree = needAgree;
    }

    public void setShowPayTips(Boolean showPayTips) {
        this.showPayTips = showPayTips;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        // String concatenation prints null fields as "null"; string fields are quoted, the two
        // flags are not.
        return "UserConfig{" +
                "uuid='" + uuid + '\'' +
                ", showPayTips=" + showPayTips +
                ", at='" + at + '\'' +
                ", lastGetAtTime='" + lastGetAtTime + '\'' +
                ", atExpireIn='" + atExpireIn + '\'' +
                ", lastGetAgree='" + lastGetAgree + '\'' +
                ", needAgree=" + needAgree +
                '}';
    }
}
