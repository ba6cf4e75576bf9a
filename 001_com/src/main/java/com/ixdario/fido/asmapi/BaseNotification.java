/*
 * Assembles and posts one Android notification from a NotificationMessage. The static factory
 * helpers fill a message, reserve an id with nextId and construct an instance, and the constructor
 * registers the shared channel. show then calls buildNotification, which copies text, times, icons
 * and intents into a NotificationCompat builder and wakes the screen. show finally cancels and
 * reposts the notification under the message's id. The id counter, the icon size and the default
 * icon bitmap are static, so every instance shares them, and the icon values are computed once
 * under the class lock.
 */
package com.ixdario.fido.asmapi;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * Builds and posts one notification from NotificationMessage. params.getIconResId() holds the
 * notification id, not a resource id. That id is used for notify, cancel, the group key and the
 * PendingIntent request code.
 */
public final class BaseNotification {
    private static final String TAG = "BaseNotification";

    /**
     * Next id to hand out; nextId keeps the ids it returns within 1000 to 9999 and wraps back to
     * 1000.
     */
    public static int notificationId = 1000;

    /**
     * -1 marks the size as not yet computed; getIconSize replaces it on first use unless
     * setIconSize has already set it.
     */
    public static float iconSize = -1.0F;

    /**
     * Built lazily by getDefaultIcon and then reused by every instance until setDefaultIcon
     * replaces it.
     */
    public static Bitmap defaultIcon;

    public final Context context;

    public final NotificationMessage params;

    public NotificationManager notificationManager;

    /**
     * Created on the first acquireWakeLock call and reused by later calls on the same instance.
     */
    public PowerManager.WakeLock wakeLock = null;

    public NotificationChannel channel;

    public BaseNotification(Context context, NotificationMessage params) {
        this.context = context;
        this.params = params;
        notificationManager = (NotificationManager) context.
                getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O. createBuilder uses the same channel id, so the two
        // strings must stay equal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = context.getString(R.string.hnid_title_notice_zj);
            // A non-negative message priority is passed straight through as the channel
            // importance. A null message or a negative priority falls back to the default
            // importance. The channel is registered again on every construction.
            if (params != null && params.getPriority() >= 0) {
                channel = new NotificationChannel("Hwid default Channel",
                        name, params.getPriority());
            } else {
                channel = new NotificationChannel("Hwid default Channel",
                        name, NotificationManager.IMPORTANCE_DEFAULT);
            }
            channel.enableLights(true);
            channel.setLightColor(Color.GREEN);
            channel.enableVibration(true);
            notificationManager.createNotificationChannel(channel);
        }

    }

    public static BaseNotification create(Context context, NotificationMessage args) {
        return new BaseNotification(context, args);
    }

    /**
     * Trace: with the counter at 9999 the call returns 9999 and leaves 10000. The next call sees
     * 10000 > 9999, resets to 1000 and returns 1000.
     */
    public static int nextId() {
        if (notificationId > 9999) {
            notificationId = 1000;
        }
        return notificationId++;
    }

    /**
     * Returns the id the next nextId call will hand out, not the last one handed out. After 9999
     * was handed out it reads 10000, while nextId will return 1000.
     */
    public static int currentId() {
        return notificationId;
    }

    public static BaseNotification createWithTitleAndText(String securityUrl, int title, int text,
                                                          Intent intent, Context context) {
        NotificationMessage bundle = new NotificationMessage();
        String notificationTitle = context.getString(title);
        // The String array is passed as the varargs array itself, so securityUrl fills both the
        // first and the second format argument of the text resource.
        String notificationText = context.getString(text, new String[]{securityUrl, securityUrl});
        bundle.setTitle(notificationTitle);
        bundle.setContent(notificationText);
        bundle.setIntent(intent);
        // Each factory helper takes a fresh id, so notifications built this way do not replace
        // each other until the counter wraps.
        int iconId = nextId();
        bundle.setIconResId(iconId);
        return create(context, bundle);
    }

    public static BaseNotification createWithText(String securityUrl, int text, Intent intent, Context context) {
        NotificationMessage bundle = new NotificationMessage();
        // Only content is set, so the notification shows no title; securityUrl fills the single
        // format argument.
        bundle.setContent(context.getString(text, new String[]{securityUrl}));
        bundle.setIntent(intent);
        int id = nextId();
        bundle.setIconResId(id);
        return create(context, bundle);
    }

    public static BaseNotification createWithIdTitleAndText(int id, String title, String content,
                                                            Intent intent, Context context) {
        NotificationMessage bundle = new NotificationMessage();
        // The id argument is stored as the badge count. applyIcons passes it to setSmallIcon when
        // it is positive, so it must be a drawable resource id, or zero or less to get the default
        // small icon.
        bundle.setBadgeCount(id);
        bundle.setTitle(title);
        bundle.setContent(content);
        if (intent != null) {
            bundle.setIntent(intent);
        }
        int notificationId = nextId();
        bundle.setIconResId(notificationId);
        return create(context, bundle);
    }

    public static BaseNotification createWithTextAndTitleRes(String securityUrl, int title,
                                                             int text, Intent intent, Context context) {
        NotificationMessage bundle = new NotificationMessage();
        String notificationTitle = context.getString(title);
        String notificationText = context.getString(text, new String[]{securityUrl});
        bundle.setTitle(notificationTitle);
        bundle.setContent(notificationText);
        bundle.setIntent(intent);
        int notifyId = nextId();
        bundle.setIconResId(notifyId);
        return create(context, bundle);
    }

    public static BaseNotification createWithTitle(String title, int text, Intent intent, Context context) {
        NotificationMessage bundle = new NotificationMessage();
        // Unlike the other helpers, the title is taken as a literal string and only the text comes
        // from a resource, with no format arguments.
        String notificationText = context.getString(text);
        String notificationTitle = title;
        bundle.setTitle(notificationTitle);
        bundle.setContent(notificationText);
        bundle.setIntent(intent);
        int id = nextId();
        bundle.setIconResId(id);
        return create(context, bundle);
    }

    public static void setIconSize(float size) {
        iconSize = size;
    }

    public static void setDefaultIcon(Bitmap icon) {
        defaultIcon = icon;
    }

    // Briefly wakes the screen; the lock is released right after it is acquired.
    public void acquireWakeLock() {
        // Errors from creating or acquiring the lock are only logged, so building the notification
        // goes on.
        try {
            if (wakeLock == null) {
                PowerManager pm = (PowerManager) context.getSystemService(
                        Context.POWER_SERVICE);
                // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire time, so the wake happens
                // even though the lock is released at once.
                wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK
                                | PowerManager.ACQUIRE_CAUSES_WAKEUP,
                        "target");
            }
            wakeLock.acquire();
            LogX.i(TAG, "wake acquire", true);
        } catch (Throwable e) {
            LogX.i(TAG, "wake error", true);
        } finally {
            if (wakeLock != null) {
                LogX.i(TAG, "wake finally", true);
                wakeLock.release();
            }
        }
    }

    public void cancel() {
        if (notificationManager != null) {
            // Removes only the notification posted under this message's id; other ids from nextId
            // are left alone.
            notificationManager.cancel(params.getIconResId());
        }
    }

    @NonNull
    public NotificationCompat.Builder createBuilder() {
        NotificationCompat.Builder builder;
        // Must use the channel id the constructor registered, because posting to an unregistered
        // channel fails on O and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(context, "Hwid default Channel");
        } else {
            // Before O there are no channels, so the builder priority carries the importance
            // instead.
            builder = new NotificationCompat.Builder(context);
            builder.setPriority(Notification.PRIORITY_DEFAULT);
        }
        return builder;
    }

    public Bitmap getDefaultIcon(Context ctx) {
        // Both icon values are shared statics, so they are filled under the class lock.
        // getIconSize takes the same monitor again, which is fine because Java locks are
        // reentrant.
        synchronized (BaseNotification.class) {
            if (defaultIcon == null && ctx != null) {
                float iconSize = getIconSize();
                try {
                    Drawable icon = ctx.getResources().getDrawable(R.drawable.cs_account_icon_honor_id);
                    Matrix matrix = new Matrix();
                    // The drawable is drawn at its intrinsic size and scaled by this factor to
                    // fill a square bitmap of iconSize. For example, a 48-pixel-wide drawable with
                    // iconSize 96 gives factor 2.0.
                    float factor = iconSize / (float) icon.getIntrinsicWidth();
                    matrix.postScale(factor, factor);
                    Bitmap.Config config = icon.getOpacity() != -1 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
                    // The bitmap is stored in the static field before drawing, so the canvas below
                    // draws straight into the shared instance.
                    setDefaultIcon(Bitmap.createBitmap((int) iconSize, (int) iconSize, config));
                    Canvas canvas = new Canvas(defaultIcon);
                    canvas.setMatrix(matrix);
                    icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
                    icon.draw(canvas);
                } catch (OutOfMemoryError e) {
                    LogX.w(TAG, "getDefaultIcon OutOfMemoryError icon can not get", true);
                } catch (IllegalArgumentException e) {
                    LogX.w(TAG, "getDefaultIcon IllegalArgumentException icon can not get", true);
                }
            }
            // Null is returned when ctx is null and no icon was built earlier.
            return defaultIcon;
        }
    }

    public float getIconSize() {
        synchronized (BaseNotification.class) {
            // The size is computed once and then kept for all instances, because setIconSize
            // replaces the -1 sentinel.
            if (iconSize == -1.0F) {
                float defaultIconSize = this.context.getResources().
                        getDimension(R.dimen.hnid_dimen_notify_icon_width);
                try {
                    float systemIconSize = this.context.getResources().
                            getDimension(android.R.dimen.notification_large_icon_width);
                    // The system large-icon width wins only when it is positive and smaller. For
                    // example, an app width of 64 and a system width of 48 give 48, while a system
                    // width of 0 keeps 64. If the system dimension is missing, the app value is
                    // kept.
                    if (systemIconSize > 0.0F && systemIconSize < defaultIconSize) {
                        defaultIconSize = systemIconSize;
                    }
                } catch (Resources.NotFoundException e) {
                    LogX.w(TAG, "get notification_large_icon_width failed!!!!!!NotFoundException", true);
                }
                setIconSize(defaultIconSize);
            }
            return iconSize;
        }
    }


    public final NotificationCompat.Builder buildNotification(boolean isHasLargeIcon) {
        // Null is returned for a missing message or context, and show then posts nothing.
        if (this.params == null || context == null) {
            return null;
        } else {
            NotificationCompat.Builder notificationBuilder = createBuilder();
            // Title and content go to both the collapsed view and the expanded big-text view;
            // empty or null strings are skipped in both.
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();

            if (!TextUtils.isEmpty(params.getTitle())) {
                notificationBuilder.setContentTitle(params.getTitle());
                bigTextStyle.setBigContentTitle(params.getTitle());
            }
            if (!TextUtils.isEmpty(params.getContent())) {
                notificationBuilder.setContentText(params.getContent());
                bigTextStyle.bigText(params.getContent());
            }
            if (params.getAction() != null) {
                notificationBuilder.addAction(params.getAction());
            }

            notificationBuilder.setStyle(bigTextStyle);

            notificationBuilder.setAutoCancel(params.isSound());
            notificationBuilder.setOngoing(params.isOngoing());


            // 365 days in milliseconds: 1000 × 3600 × 24 × 365 = 31,536,000,000. The product is
            // computed in long because the first factor is 1000L, so it does not overflow int.
            notificationBuilder.setTimeoutAfter(1000L * 3600 * 24 * 365);

            // A non-null subtitle is used as the ticker even when it is empty; only a null
            // subtitle falls back to non-empty content.
            if (params.getSubtitle() != null) {
                notificationBuilder.setTicker(params.getSubtitle());
            } else if (!TextUtils.isEmpty(params.getContent())) {
                notificationBuilder.setTicker(params.getContent());
            }
            if (!TextUtils.isEmpty(params.getSummary())) {
                notificationBuilder.setContentInfo(params.getSummary());
            }


            long timestamp = this.params.getTimestamp();
            // A timestamp of 0 means none was given, so the current time is shown instead.
            if (0L != timestamp) {
                notificationBuilder.setWhen(timestamp);
            } else {
                notificationBuilder.setWhen(System.currentTimeMillis());
            }
            notificationBuilder = this.applyIcons(notificationBuilder);

            // show always passes false, so notifications posted through show always get these
            // defaults.
            if (!isHasLargeIcon) {
                notificationBuilder.setDefaults(3);
            }

            // The wake happens while building, before anything is posted, so calling
            // buildNotification alone still wakes the screen.
            acquireWakeLock();

            Intent intent = params.getIntent();

            if (intent != null) {
                PendingIntent pendingIntent;
                // From Android S a PendingIntent must declare its mutability, hence
                // FLAG_IMMUTABLE. Using the notification id as the request code keeps the intents
                // of different notifications apart, and FLAG_CANCEL_CURRENT replaces an earlier
                // one with the same id.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pendingIntent = PendingIntent.getActivity(context,
                            params.getIconResId(),
                            intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pendingIntent = PendingIntent.getActivity(context,
                            params.getIconResId(),
                            intent, Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                notificationBuilder.setContentIntent(pendingIntent);

            }

            // Set after the intent-based one, so a ready PendingIntent in the message overrides
            // the one built from params.getIntent.
            PendingIntent contentIntent = params.getContentIntent();
            if (contentIntent != null) {
                notificationBuilder.setContentIntent(contentIntent);
            }

            PendingIntent deleteIntent = params.getDeleteIntent();
            if (deleteIntent != null) {
                notificationBuilder.setDeleteIntent(deleteIntent);
            }

            return notificationBuilder;
        }
    }

    public final NotificationCompat.Builder applyIcons(NotificationCompat.Builder builder) {
        // A message icon is preferred. Otherwise the shared default icon is used, except when
        // BaseUtil.isMagic5 is true, in which case no large icon is set.
        if (this.params != null && this.params.getIcon() != null) {
            builder.setLargeIcon(this.params.getIcon());
        } else if (!BaseUtil.isMagic5()) {
            builder.setLargeIcon(getDefaultIcon(context));
        }

        // A positive badge count is used as the small icon resource id; zero or negative falls
        // back to BaseUtil.getNotificationIcon.
        if (this.params != null && this.params.getBadgeCount() > 0) {
            builder.setSmallIcon(this.params.getBadgeCount());
        } else {
            builder.setSmallIcon(BaseUtil.getNotificationIcon());
        }

        return builder;
    }

    @SuppressLint("NewApi")
    public void show() {
        NotificationCompat.Builder builder = this.buildNotification(false);
        if (builder != null) {
            try {
                if (this.notificationManager != null && this.params != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // From N the group key is the notification id as text, so each
                        // notification sits in its own group.
                        builder.setGroup("" + this.params.getIconResId());
                    }

                    Notification notification = builder.build();
                    // Extra flags are ORed onto the built notification, so the flags the builder
                    // already set are kept.
                    if (this.params.getFlags() != 0) {
                        notification.flags |= this.params.getFlags();
                    }

                    // Cancelling first makes the same id repost as a new notification instead of
                    // updating the existing one in place.
                    this.notificationManager.cancel(this.params.getIconResId());
                    this.notificationManager.notify(this.params.getIconResId(), notification);
                }
            } catch (AndroidRuntimeException e) {
                String msg = "showBroadcastNotify " + e.getClass().getSimpleName();
                LogX.i(TAG, msg, true);
            }
        }
    }
}
