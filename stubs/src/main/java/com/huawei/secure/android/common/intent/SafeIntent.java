// Stand-in for the older secure SDK's SafeIntent (com.huawei.secure.android.common, outside code
// that no registry serves): the same as the com.hihonor one.
package com.huawei.secure.android.common.intent;

import android.content.Intent;

public class SafeIntent extends com.hihonor.secure.android.common.intent.SafeIntent {

    public SafeIntent(Intent intent) {
        super(intent);
    }
}
