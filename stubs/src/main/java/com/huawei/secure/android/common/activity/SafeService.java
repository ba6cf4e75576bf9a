// Stand-in for the older secure SDK's SafeService (com.huawei.secure.android.common, outside code
// that no registry serves): the same as the com.hihonor one.
package com.huawei.secure.android.common.activity;

public abstract class SafeService extends com.hihonor.secure.android.common.activity.SafeService {
}
