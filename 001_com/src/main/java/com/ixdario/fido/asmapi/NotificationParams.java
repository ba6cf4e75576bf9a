package com.ixdario.fido.asmapi;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

/**
 * What BaseNotification shows: texts, icons, the intent a tap starts and the notification's
 * options. What is not set stays off (a priority of -1 is none: the channel's default importance).
 */
public class NotificationParams {
    private String title;

    private String content;

    private Intent intent;

    private int iconResId;

    private int badgeCount;

    private int priority = -1;

    private String subtitle;

    private String summary;

    private long timestamp;

    private int flags;

    private boolean sound;

    private boolean ongoing;

    private Bitmap icon;

    private NotificationCompat.Action action;

    private PendingIntent contentIntent;

    private PendingIntent deleteIntent;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    /**
     * The notification's id.
     */
    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }

    public int getPriority() {
        return priority;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSummary() {
        return summary;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getFlags() {
        return flags;
    }

    public boolean isSound() {
        return sound;
    }

    public boolean isOngoing() {
        return ongoing;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public NotificationCompat.Action getAction() {
        return action;
    }

    public PendingIntent getContentIntent() {
        return contentIntent;
    }

    public PendingIntent getDeleteIntent() {
        return deleteIntent;
    }
}
