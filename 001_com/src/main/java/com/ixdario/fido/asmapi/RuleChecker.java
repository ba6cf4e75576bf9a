/*
 * Runs a boolean check, using the global checker field when it is set and otherwise the default
 * the caller passes in.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.Nullable;

public final class RuleChecker {
    /**
     * 若已设置全局检查器则使用它，否则使用传入的默认检查器
     */
    public static boolean runChecker(Checker defaultChecker) {
        if (defaultChecker == null) {
            throw new NullPointerException("defaultChecker == null");
        }
        // The volatile field is read once, so a concurrent change cannot swap checkers between the
        // null test and the call.
        Checker checker = RuleChecker.checker;
        try {
            if(checker == null){
                return defaultChecker.check();
            }
            return checker.check();
        } catch (Throwable throwable) {
            throw ExceptionWrapper.propagate(throwable);
        }
    }

    @Nullable
    public static volatile Checker checker = null;

}
