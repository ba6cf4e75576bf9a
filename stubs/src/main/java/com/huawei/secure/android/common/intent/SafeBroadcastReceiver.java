// Stand-in for the older secure SDK's SafeBroadcastReceiver (com.huawei.secure.android.common,
// outside code that no registry serves): the same as the com.hihonor one, calling onReceiveMsg.
package com.huawei.secure.android.common.intent;

public abstract class SafeBroadcastReceiver extends com.hihonor.secure.android.common.intent.SafeBroadcastReceiver {
}
