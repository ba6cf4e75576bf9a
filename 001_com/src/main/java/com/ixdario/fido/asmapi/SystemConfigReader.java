/*
 * Reads a named system config value, falling back to a file under .SystemConfig when the primary
 * source throws or returns blank.
 */
package com.ixdario.fido.asmapi;

import java.io.File;

public final class SystemConfigReader
{
    public static String readSystemConfig(String str)
    {
        String str2 = "";
        try
        {
            str2 = SystemConfigSource.read(str);
        }
        catch (Throwable unused)
        {
        }
        return !StringUtils3.isBlank(str2) ? str2 : FileLocator.read(".SystemConfig" + File.separator + str);
    }
}
