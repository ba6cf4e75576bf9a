/*
 * Static wrappers that pass both arguments unchanged to the matching methods of StringJoinHelper.
 */
package com.ixdario.fido.asmapi;

public abstract class StringCombiner extends StringUtilBase {
    public static String combineStrings(String str, String str2) {
        return StringJoinHelper.combineStrings(str, str2);
    }

    public static String joinStrings(String str, String str2) {
        return StringJoinHelper.joinStrings(str, str2);
    }
}
