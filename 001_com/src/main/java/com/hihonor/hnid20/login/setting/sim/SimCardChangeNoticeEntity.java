/*
 * Holds the fields of a SIM card change notice as plain data. Gson fills each private field from
 * the snake_case JSON key named in its annotation, the getters and setters only read and write
 * those fields, and toString prints all six for logging.
 */
package com.hihonor.hnid20.login.setting.sim;

import com.google.gson.annotations.SerializedName;

public class SimCardChangeNoticeEntity {
    /**
     * The annotation strings, not the field names, must match the JSON keys. Renaming a field is
     * harmless, but changing a key string stops that value from being parsed.
     */
    @SerializedName("button_label")
    private String buttonLabel;
    @SerializedName("content")
    private String content;
    @SerializedName("deeplink")
    private String deeplink;
    @SerializedName("large_icon")
    private String largeIcon;
    @SerializedName("small_icon")
    private String smallIcon;
    @SerializedName("title")
    private String title;

    public String getButtonLabel() {
        return buttonLabel;
    }

    public String getContent() {
        return content;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getLargeIcon() {
        return largeIcon;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public String getTitle() {
        return title;
    }

    public void setButtonLabel(String buttonLabel) {
        this.buttonLabel = buttonLabel;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public void setLargeIcon(String largeIcon) {
        this.largeIcon = largeIcon;
    }

    public void setSmallIcon(String smallIcon) {
        this.smallIcon = smallIcon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Any unset field prints as the text null, because string concatenation does not skip nulls.
     */
    public String toString() {
        return "SimCardChangeNoticeEntity{smallIcon='" + this.smallIcon + "', title='" + this.title + "', content='"
                + this.content + "', largeIcon='" + this.largeIcon + "', buttonLabel='" + this.buttonLabel + "', deeplink='"
                + this.deeplink + "'}";
    }
}
