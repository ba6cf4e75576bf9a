/*
 * Declares one callback that reports a dialog's dismissal with a code.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog;

import org.jetbrains.annotations.NotNull;

public interface ActivityDialogCallback {
    void dismiss(int code, @NotNull DismissCallbackDialog dismissCallbackDialog);
}
