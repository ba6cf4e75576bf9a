/*
 * Static pass-throughs to SensitiveWordTools: maskPackageName forwards to getHPackageName and
 * maskSensitiveWords to replaceDGWord, and each returns the result unchanged.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.util.SensitiveWordTools;

public final class SensitiveWordFilter
{
    public static String maskPackageName (final String sensitiveData) {
        return SensitiveWordTools.getHPackageName(sensitiveData);
    }

    public static String maskSensitiveWords (final String sensitiveData) {
        return SensitiveWordTools.replaceDGWord(sensitiveData);
    }

    public SensitiveWordFilter()
    {
        super();
    }
}
