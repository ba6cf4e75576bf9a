/*
 * Single-method contract through which a Dialog is handed to an implementer via addManagedDialog.
 */
package com.hihonor.hnid.ui.common;

import android.app.Dialog;

public interface ManagedInterface {

    /**
     * add Managed Dialog
     *
     */
    void addManagedDialog(Dialog dialog);
}
