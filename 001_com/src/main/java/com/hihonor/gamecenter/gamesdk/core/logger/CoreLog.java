/*
 * Static Android logging front end that prefixes every tag with "GCORE_" and gates each level by
 * flags. Overloads without a tag derive one from the caller's simple class name through a stack
 * walk, and error calls without an explicit single Log.e go through log, which splits long text
 * into 4000-character pieces. Verbose and debug output also need ConfigUtil to report a QA build,
 * while setLogEnable flips the shared switch that the verbose, debug and warning calls and the
 * tagged info call check.
 */
package com.hihonor.gamecenter.gamesdk.core.logger;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.ConfigUtil;
import com.hihonor.gamecenter.gamesdk.common.framework.utils.logger.IPCLog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoreLog {
    @NotNull
    public static final CoreLog INSTANCE = new CoreLog();
    private CoreLog() {
    }

    /**
     * Master switch written by setLogEnable; the error methods and the tag-less info overloads
     * never read it, so they keep writing when it is false.
     */
    private static boolean LOG = true;
    private static final boolean LOG_V = true;
    private static final boolean LOG_D = true;
    private static final boolean LOG_I = true;
    private static final boolean LOG_W = true;
    private static final boolean LOG_E = true;

    /**
     * Example: if the first non-IPCLog frame belongs to com.x.Foo the tag is "GCORE_Foo"; a nested
     * class keeps its "Outer$Inner" form, and if every remaining frame is IPCLog the tag is just
     * "GCORE_".
     */
    private static String getTag() {
        StackTraceElement[] trace = new Throwable().fillInStackTrace().getStackTrace();
        String debugInfo = "";
        // Frames 0 and 1 are this method and the logging method itself
        for (int i = 2; i < trace.length; i++) {
            // IPCLog frames are skipped so a call relayed through IPCLog is tagged with the class
            // that called it, not with the relay.
            if (Intrinsics.areEqual(trace[i].getClassName(), IPCLog.class.getName())) {
                continue;
            } else {
                String callClazz = trace[i].getClassName();
                debugInfo = callClazz.substring(callClazz.lastIndexOf('.') + 1);
            }
            break;
        }
        return "GCORE_" + debugInfo;
    }

    /**
     * Everything goes out at error level and the prefix is added here, so callers pass an
     * unprefixed tag. Example: a 9000-character message becomes three entries of 4000, 4000 and
     * 1000 characters, each carrying the same throwable; exactly 4000 characters stays one entry.
     */
    public static void log(@NotNull String tag, @NotNull String msg, @Nullable Throwable tr) {
        String localTag = tag;
        String locMsg = msg;
        if (locMsg.length() > 4000) {
            for (int i = 0; i < locMsg.length(); i += 4000) {
                if (i + 4000 < locMsg.length()) {
                    Log.e("GCORE_" + localTag, locMsg.substring(i, i + 4000), tr);
                } else {
                    Log.e("GCORE_" + localTag, locMsg.substring(i), tr);
                }
            }
        } else {
            Log.e("GCORE_" + localTag, locMsg, tr);
        }
    }

    public static void setLogEnable(boolean enable) {
        LOG = enable;
    }

    public static void v(@Nullable String mess) {
        if (LOG && LOG_V && ConfigUtil.INSTANCE.isQa()) {
            String tag = getTag();
            // Kotlin's checkNotNull throws on a null message, so Log.v is never reached with null.
            Intrinsics.checkNotNull(mess);
            Log.v(tag, mess);
        }
    }

    public static void d(@NotNull String mess) {
        if (LOG && LOG_D && ConfigUtil.INSTANCE.isQa()) {
            // Concatenating with an empty string logs a null message as the text "null" instead of
            // throwing.
            Log.d(getTag(), "" + mess);
        }
    }

    public static void i(@Nullable String mess) {
        if (LOG_I) {
            String tag = getTag();
            Intrinsics.checkNotNull(mess);
            Log.i(tag, mess);
        }
    }

    public static void w(@Nullable String mess) {
        if (LOG && LOG_W) {
            String tag = getTag();
            Intrinsics.checkNotNull(mess);
            Log.w(tag, mess);
        }
    }

    public static void e(@NotNull String mess) {
        if (LOG_E) {
            // getTag is called directly from here so its two-frame skip lands on this method's
            // caller; the prefix is stripped because log adds it back.
            log(getTag().substring("GCORE_".length()), mess, null);
        }
    }

    public static void v(@NotNull String tag, @Nullable String mess) {
        if (LOG && LOG_V && ConfigUtil.INSTANCE.isQa()) {
            Intrinsics.checkNotNull(mess);
            Log.v("GCORE_" + tag, mess);
        }
    }

    public static void d(@NotNull String tag, @Nullable String mess) {
        if (LOG && LOG_D && ConfigUtil.INSTANCE.isQa()) {
            Intrinsics.checkNotNull(mess);
            Log.d("GCORE_" + tag, mess);
        }
    }

    public static void i(@NotNull String tag, @Nullable String mess) {
        if (LOG && LOG_I) {
            Intrinsics.checkNotNull(mess);
            Log.i("GCORE_" + tag, mess);
        }
    }

    public static void w(@NotNull String tag, @Nullable String mess) {
        if (LOG && LOG_W) {
            Intrinsics.checkNotNull(mess);
            Log.w("GCORE_" + tag, mess);
        }
    }

    /**
     * Unlike the tag-less error overloads, this writes in one Log.e call, so messages over 4000
     * characters are not split.
     */
    public static void e(@NotNull String tag, @Nullable String mess) {
        if (LOG_E) {
            Intrinsics.checkNotNull(mess);
            Log.e("GCORE_" + tag, mess);
        }
    }

    /**
     * The throwable overloads hand the message to Log without the null check used by the
     * single-argument forms.
     */
    public static void v(@Nullable String mess, @Nullable Throwable tr) {
        if (LOG && LOG_V && ConfigUtil.INSTANCE.isQa()) {
            Log.v(getTag(), mess, tr);
        }
    }

    public static void d(@Nullable String mess, @Nullable Throwable tr) {
        if (LOG && LOG_D && ConfigUtil.INSTANCE.isQa()) {
            Log.d(getTag(), mess, tr);
        }
    }

    public static void i(@Nullable String mess, @Nullable Throwable tr) {
        if (LOG_I) {
            Log.i(getTag(), mess, tr);
        }
    }

    public static void w(@Nullable String mess, @Nullable Throwable tr) {
        if (LOG && LOG_W) {
            Log.w(getTag(), mess, tr);
        }
    }

    public static void e(@NotNull String mess, @Nullable Throwable tr) {
        if (LOG_E) {
            log(getTag().substring("GCORE_".length()), mess, tr);
        }
    }

    /**
     * The caller's unprefixed tag goes straight to log, which adds the prefix and splits long
     * text.
     */
    public static void e(@NotNull String tag, @NotNull String mess, @Nullable Throwable tr) {
        if (LOG_E) {
            log(tag, mess, tr);
        }
    }

}
