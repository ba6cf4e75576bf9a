/*
 * Answers whether layout runs right-to-left by comparing the configured layout direction of a
 * context's resources with View.LAYOUT_DIRECTION_RTL. It uses the given context, falling back to
 * the application context from AppContextProvider.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog.coupon;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 对layout 的 utils 类
 */
public final class LayoutHelper {

    @NotNull
    public static final LayoutHelper INSTANCE = new LayoutHelper();

    private LayoutHelper() {
    }

    /**
     * 布局是否是RTL模式。
     *
     * @return 如果是RTL模式，则为 true ；否则为 false。
     */
    public final boolean isRtl() {
        // Gives the same result as isRtl(null), since both read the application context.
        return isRtl(AppContextProvider.INSTANCE.getSAppContext$core_ipc_prodRelease());
    }

    /**
     * 布局是否是RTL模式。
     *
     * @param context 上下文实例。
     * @return 如果是RTL模式，则为 true ；否则为 false。
     */
    public final boolean isRtl(@Nullable Context context) {
        Context resolvedContext;
        if (context != null) {
            resolvedContext = context;
        } else {
            resolvedContext = AppContextProvider.INSTANCE.getSAppContext$core_ipc_prodRelease();
        }
        // If both the argument and the application context are null, Kotlin's checkNotNull throws
        // NullPointerException rather than returning false.
        Intrinsics.checkNotNull(resolvedContext);
        return View.LAYOUT_DIRECTION_RTL == resolvedContext.getResources().getConfiguration().getLayoutDirection();
    }
}
