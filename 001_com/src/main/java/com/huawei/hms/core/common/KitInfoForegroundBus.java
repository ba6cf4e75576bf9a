/*
 * Mutable result filled by KitMessageCenter.getKitActivityInfo: the update flag with an update
 * intent, the not-ready flag, or a resolve info for the matched kit activity. An instance with
 * every field unset means no finder produced a usable answer.
 */
package com.huawei.hms.core.common;

import android.content.Intent;
import android.content.pm.ResolveInfo;

public class KitInfoForegroundBus {
    public boolean isKamsNotReady;

    public boolean isUpdate;

    public Intent intent;

    public ResolveInfo resolveInfo;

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
