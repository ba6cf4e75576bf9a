/*
 * Shows short toasts with the application context, posting each one through
 * MultipleExecutor.runOnUiThread.
 */
package com.hihonor.gamecenter.gamesdk.core.utils;

import android.widget.Toast;

import com.hihonor.gamecenter.gamesdk.core.AppContextProvider;

import org.jetbrains.annotations.NotNull;

public final class ToastUtils {

    @NotNull
    public static final ToastUtils INSTANCE = new ToastUtils();

    public final void show(int resId) {
        // getString throws Resources.NotFoundException for an unknown id rather than returning
        // null.
        String text = AppContextProvider.INSTANCE.getSAppContext$core_ipc_prodRelease().getResources().getString(resId);
        if (text != null) {
            INSTANCE.show(text);
        }
    }

    public final void show(@NotNull String text) {
        MultipleExecutor.runOnUiThread(() -> {
            Toast.makeText(AppContextProvider.INSTANCE.getSAppContext$core_ipc_prodRelease(), text, Toast.LENGTH_SHORT).show();
        });
    }

    private ToastUtils() {
    }
}
