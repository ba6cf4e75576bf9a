/*
 * Gson TypeToken subclass that captures the generic type ArrayList<FreePayConfig>, so JSON arrays
 * can be parsed into that list type.
 */
package com.hihonor.iap.core.ui.inside.activity.freePay;

import com.google.gson.reflect.TypeToken;
import com.hihonor.iap.core.bean.freepay.FreePayConfig;

import java.util.ArrayList;

public final class FreePayConfigListType extends TypeToken<ArrayList<FreePayConfig>> {

}
