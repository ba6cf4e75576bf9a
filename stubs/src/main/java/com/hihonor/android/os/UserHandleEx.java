// Stand-in for the ROM's UserHandleEx (com.hihonor.android.os, ROM extension API that no registry
// serves). myUserId comes from the app's uid; no user carries a custom label.
package com.hihonor.android.os;

import android.os.Process;

public class UserHandleEx {

    private static final int PER_USER_RANGE = 100000;

    public static int myUserId() {
        return Process.myUid() / PER_USER_RANGE;
    }

    public static int getCustomLabel(int userId) {
        return 0;
    }
}
