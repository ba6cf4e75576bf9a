package com.hihonor.cloudservice.core.common;

import android.content.Intent;
import android.content.pm.ResolveInfo;

/**
 * KitInfoForegroundBus. Holds the result of a kit activity lookup: the update intent,
 * the resolved activity info and the readiness flags.
 *
 */
public class KitInfoForegroundBus {
    private Intent intent;
    private ResolveInfo resolveInfo;
    private boolean isUpdate;
    private boolean isKamsNotReady;

    public Intent getIntent() {
        return intent;
    }

    public ResolveInfo getResolveInfo() {
        return resolveInfo;
    }

    public boolean isKamsNotReady() {
        return isKamsNotReady;
    }

    public boolean isUpdate() {
        return isUpdate;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void setKamsNotReady(boolean kamsNotReady) {
        isKamsNotReady = kamsNotReady;
    }

    public void setResolveInfo(ResolveInfo resolveInfo) {
        this.resolveInfo = resolveInfo;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

}
