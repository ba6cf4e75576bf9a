// Stand-in for the older secure SDK's UriUtil (com.huawei.secure.android.common, outside code that
// no registry serves): the same as the com.hihonor one.
package com.huawei.secure.android.common.webview;

public class UriUtil extends com.hihonor.secure.android.common.webview.UriUtil {
}
