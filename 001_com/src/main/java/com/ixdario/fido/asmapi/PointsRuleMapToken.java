/*
 * Captures the HashMap-of-PointsRuleResponse generic type so that parsed JSON rebuilds the typed
 * map.
 */
package com.ixdario.fido.asmapi;

import com.google.gson.reflect.TypeToken;
import com.hihonor.iap.core.bean.pointrule.PointsRuleResponse;

import java.util.HashMap;

public final class PointsRuleMapToken extends TypeToken<HashMap<String, PointsRuleResponse>> {
}
