/*
 * Forwards each debug, error, warn and info call to every non-null tree registered in
 * HosLogger.trees, giving each its own copy of the argument array. The raw log method is not
 * routed anywhere: it throws AssertionError, so callers must go through the level methods. Each
 * level method first rejects a null args array.
 */
package com.hihonor.hos.confusion;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LogRootTree extends HosLogger.LogTree {
    @Override // HosLogger.LogTree
    public void log(int priority, @Nullable String tag, @NotNull String message, @Nullable Throwable throwable) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Any direct call to log fails here, after the null check on message.
        throw new AssertionError("Missing override for log method.");
    }

    @Override // HosLogger.LogTree
    public void d(@Nullable String message, @NotNull Object... args) {
        Intrinsics.checkNotNullParameter(args, "args");
        for (HosLogger.LogTree tree : HosLogger.trees) {
            if (tree != null) {
                // Copying args per tree means one tree changing the array cannot affect the trees
                // after it.
                tree.d(message, Arrays.copyOf(args, args.length));
            }
        }
    }

    @Override // HosLogger.LogTree
    public void e(@Nullable Throwable throwable, @Nullable String message, @NotNull Object... args) {
        Intrinsics.checkNotNullParameter(args, "args");
        for (HosLogger.LogTree tree : HosLogger.trees) {
            if (tree != null) {
                // The throwable is passed unchanged to every tree; only args is copied.
                tree.e(throwable, message, Arrays.copyOf(args, args.length));
            }
        }
    }

    @Override // HosLogger.LogTree
    public void warn(@Nullable String message, @NotNull Object... args) {
        Intrinsics.checkNotNullParameter(args, "args");
        for (HosLogger.LogTree tree : HosLogger.trees) {
            if (tree != null) {
                tree.warn(message, Arrays.copyOf(args, args.length));
            }
        }
    }

    @Override // HosLogger.LogTree
    public void i(@Nullable String message, @NotNull Object... args) {
        Intrinsics.checkNotNullParameter(args, "args");
        for (HosLogger.LogTree tree : HosLogger.trees) {
            if (tree != null) {
                tree.i(message, Arrays.copyOf(args, args.length));
            }
        }
    }
}
