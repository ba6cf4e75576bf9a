/*
 * Gson type token that lets loadRules deserialize a list of string maps.
 */
package com.ixdario.fido.asmapi;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public final class RuleListType extends TypeToken<List<Map<String, String>>> {
    // 空实现，用于类型安全转换
}
