// Stand-in for the older ROM's ActivityManagerEx (com.huawei.android.app, ROM extension API that
// no registry serves). An app cannot learn another app's resumed activity through public Android
// APIs, so none is known.
package com.huawei.android.app;

import android.content.pm.ActivityInfo;

public class ActivityManagerEx {

    public static ActivityInfo getLastResumedActivity() {
        return null;
    }
}
