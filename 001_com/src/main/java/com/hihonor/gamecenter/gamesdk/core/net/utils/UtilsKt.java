/*
 * Small shared helpers: a check for whether text contains any character from a fixed regex
 * character class, and a mutable static default Drawable exposed through Kotlin-style getter and
 * setter.
 */
package com.hihonor.gamecenter.gamesdk.core.net.utils;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UtilsKt {
    @NotNull
    private static Drawable DEFAULT_DRAWABLE = new ColorDrawable(419430400);

    public static final boolean isContainChinese(@Nullable String text) {
        // Null and empty text return false before any regex work.
        if (text == null || text.length() == 0) {
            return false;
        }
        // The pattern is compiled on every call; find() returns true as soon as any single
        // character of the class occurs anywhere in text.
        Pattern compile = Pattern.compile("[\u4e00-\u9fa5\\\uff01\\\uff0c\\\u3002\\\uff08\\\uff09\\\u300a\\\u300b\\\u201c\\\u201d\\\uff1f\\\uff1a\\\uff1b\\\u3010\\\u3011]");
        return compile.matcher(text).find();
    }

    @NotNull
    public static final Drawable getDEFAULT_DRAWABLE() {
        return DEFAULT_DRAWABLE;
    }

    public static final void setDEFAULT_DRAWABLE(@NotNull Drawable drawable) {
        // Rejects null with a NullPointerException, which keeps the getter's non-null guarantee.
        Intrinsics.checkNotNullParameter(drawable, "<set-?>");
        DEFAULT_DRAWABLE = drawable;
    }
}
