/*
 * Listener told when a dialog is dismissed.
 */
package com.hihonor.gamecenter.gamesdk.core.interfaces;

public interface UnionDialogDismissListener {
    void onDismiss();
}
