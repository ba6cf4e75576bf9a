/*
 * Wraps a Context so that each getResources call passes the base Resources through
 * RomOSUtils.setDefaultFontDisplay and returns the result. Every other Context call is delegated
 * unchanged by ContextWrapper.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.hihonor.gamecenter.gamesdk.core.utils.RomOSUtils;

import org.jetbrains.annotations.NotNull;

public final class ApplicationContextWarp extends ContextWrapper {
    public ApplicationContextWarp(@NotNull Context context) {
        super(context);
    }

    @Override // android.content.ContextWrapper, android.content.Context
    @NotNull
    public Resources getResources() {
        Resources resources = RomOSUtils.setDefaultFontDisplay(super.getResources());
        return resources;
    }
}
