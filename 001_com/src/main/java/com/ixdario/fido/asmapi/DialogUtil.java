/*
 * Dialog helpers: one looks up a theme style resource ID by its name at runtime, and the other
 * forces an AlertDialog's internal showing flag through reflection.
 */
package com.ixdario.fido.asmapi;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;

public final class DialogUtil {

    /**
     * The style is found by its fully qualified name; getIdentifier returns 0 when no such
     * resource exists, so callers must handle 0.
     */
    public static int getPositiveButtonStyleId(@NonNull Context context) {
        return context.getResources().getIdentifier("androidhnext:style/Theme.Magic.Dialog.Alert.Positive", null, null);
    }

    // Writes Dialog.mShowing by reflection; when set to true the dialog is dismissed right after.
    public static void setDialogShowing(AlertDialog dialog, boolean isShowing) {
        if (dialog == null) {
            return;
        }
        try {
            Class classType = dialog.getClass();
            // Climbs at most ten superclass levels to reach android.app.Dialog, the class that
            // declares mShowing; if that class is not reached, the field lookup throws.
            for (int i = 0; i < 10; ++i) {
                if (classType.getName().equals("android.app.Dialog")) {
                    break;
                }
                classType = classType.getSuperclass();
            }
            Field field = classType.getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, isShowing);

            if (isShowing) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Log.e("DialogUtil", "Exception: " + e.getClass().getSimpleName());
        }
    }
}
