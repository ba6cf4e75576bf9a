// Stand-in for the H5 container's page settings: the address to open and the look of its title bar (shown or not,
// its text, and its text and background colors by day and in dark mode). WebActivity opens a page with them.
package com.hihonor.hm.h5.container;

import java.io.Serializable;

public class H5Config implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String uri;

    private boolean titleViewShown;

    private String text;

    private Integer textColor;

    private Integer backgroundColor;

    private Integer darkModeTextColor;

    private Integer darkModeBackgroundColor;

    public H5Config(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    public void showTitleView() {
        titleViewShown = true;
    }

    public boolean isTitleViewShown() {
        return titleViewShown;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setDarkModeTextColor(int darkModeTextColor) {
        this.darkModeTextColor = darkModeTextColor;
    }

    public void setDarkModeBackgroundColor(int darkModeBackgroundColor) {
        this.darkModeBackgroundColor = darkModeBackgroundColor;
    }

    /** The title text color, the dark mode one in dark mode when set; null when none is set. */
    public Integer getTextColor(boolean darkMode) {
        return darkMode && darkModeTextColor != null ? darkModeTextColor : textColor;
    }

    /** The title background color, the dark mode one in dark mode when set; null when none is set. */
    public Integer getBackgroundColor(boolean darkMode) {
        return darkMode && darkModeBackgroundColor != null ? darkModeBackgroundColor : backgroundColor;
    }
}
