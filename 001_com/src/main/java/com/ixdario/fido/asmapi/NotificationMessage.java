/*
 * Holds the settings for one notification as a mutable value object, with defaults set at
 * construction. It builds nothing itself: every field is public, so callers may set values through
 * the setters or assign the fields directly, and read them back through the getters.
 */
package com.ixdario.fido.asmapi;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

public class NotificationMessage {
    /**
     * Fields without an initializer start as null or zero, so getters such as getTitle, getContent
     * and getSubtitle return null until a value is assigned.
     */
    public NotificationCompat.Action action;
    public int badgeCount;
    public PendingIntent contentIntent;
    public String subtitle;
    public String title;
    public Bitmap icon = null;
    /**
     * summary starts as an empty string rather than null, and it has no setter, so it changes only
     * by direct field assignment.
     */
    public String summary = "";
    public String content;
    public PendingIntent deleteIntent = null;
    public int flags = 0;
    public boolean ongoing = false;
    public int priority = -1;
    public Intent intent = null;
    /**
     * sound and ongoing have getters but no setters, so they keep their defaults of true and false
     * unless the public fields are assigned.
     */
    public boolean sound = true;
    /**
     * messageNumber and showIcon have no accessors here; within this class only toString reads
     * them.
     */
    public int messageNumber = 0;
    public int iconResId = 0;
    public boolean showIcon = true;
    /**
     * timestamp has a getter but no setter, so it stays 0 unless the field is assigned directly.
     */
    public long timestamp = 0;

    public void setTitle(String title) {
        this.title = title;
    }

    public NotificationCompat.Action getAction() {
        return this.action;
    }

    public Bitmap getIcon() {
        return this.icon;
    }

    public String getContent() {
        return this.content;
    }

    public String getSummary() {
        return this.summary;
    }

    public PendingIntent getDeleteIntent() {
        return this.deleteIntent;
    }

    public int getFlags() {
        return this.flags;
    }

    public int getPriority() {
        return this.priority;
    }

    public Intent getIntent() {
        return this.intent;
    }

    public int getIconResId() {
        return this.iconResId;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public PendingIntent getContentIntent() {
        return this.contentIntent;
    }

    public int getBadgeCount() {
        return this.badgeCount;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isSound() {
        return this.sound;
    }

    public boolean isOngoing() {
        return this.ongoing;
    }

    /**
     * Accepts null, which clears any previously set action.
     */
    public void setAction(@Nullable NotificationCompat.Action action) {
        this.action = action;
    }

    public void setIcon(Bitmap bitmap) {
        this.icon = bitmap;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDeleteIntent(PendingIntent pendingIntent) {
        this.deleteIntent = pendingIntent;
    }

    @Override
    public String toString() {
        // Reports only messageNumber and showIcon, not the title or content.
        return "messageNumber:" + this.messageNumber + " isShowIcon:" + this.showIcon;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setContentIntent(PendingIntent pendingIntent) {
        this.contentIntent = pendingIntent;
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }
}
