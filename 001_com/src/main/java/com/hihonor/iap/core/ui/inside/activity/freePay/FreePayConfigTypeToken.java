/*
 * Captures FreePayConfig as a full Gson type so JSON can parse into it.
 */
package com.hihonor.iap.core.ui.inside.activity.freePay;

import com.google.gson.reflect.TypeToken;
import com.hihonor.iap.core.bean.freepay.FreePayConfig;

public final class FreePayConfigTypeToken extends TypeToken<FreePayConfig> {
}
