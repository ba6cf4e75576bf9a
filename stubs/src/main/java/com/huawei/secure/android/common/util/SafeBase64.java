// Stand-in for the older secure SDK's SafeBase64 (com.huawei.secure.android.common, outside code
// that no registry serves): the same as the com.hihonor one.
package com.huawei.secure.android.common.util;

public class SafeBase64 extends com.hihonor.secure.android.common.util.SafeBase64 {
}
