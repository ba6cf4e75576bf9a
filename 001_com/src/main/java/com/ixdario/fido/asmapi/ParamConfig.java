/*
 * Holds display settings for one item identified by a fixed key: text, image and link addresses,
 * width, x and y offsets, and duration. The Builder fills them through chained setters.
 */
package com.ixdario.fido.asmapi;

public class ParamConfig {

    /**
     * The key is the only final field and can be set only through the constructor.
     */
    public final String key;

    public String title;

    public String description;

    public int width;

    public String imageUrl;

    public String linkUrl;

    public int offsetX;

    public int offsetY;

    public int duration;

    /**
     * Fields left unset stay at their defaults: 0 for the ints and null for the strings.
     */
    public ParamConfig(String key) {
        this.key = key;
    }

    public static class Builder {
        /**
         * Each setter writes straight into this single instance, and build returns that same
         * object. Calling a setter after build therefore changes a config already handed out, and
         * building twice yields the same instance.
         */
        public final ParamConfig params;

        public Builder(String key) {
            this.params = new ParamConfig(key);
        }

        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            params.description = description;
            return this;
        }

        public Builder setWidth(int width) {
            params.width = width;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            params.imageUrl = imageUrl;
            return this;
        }

        public Builder setLinkUrl(String linkUrl) {
            params.linkUrl = linkUrl;
            return this;
        }

        public Builder setOffsetX(int offsetX) {
            params.offsetX = offsetX;
            return this;
        }

        public Builder setOffsetY(int offsetY) {
            params.offsetY = offsetY;
            return this;
        }

        public Builder setDuration(int duration) {
            params.duration = duration;
            return this;
        }

        public ParamConfig build() {
            return params;
        }

    }

    public int getOffsetY() {
        return offsetY;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public String getKey() {
        return key;
    }

    public int getDuration() {
        return duration;
    }

    public int getWidth() {
        return width;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
