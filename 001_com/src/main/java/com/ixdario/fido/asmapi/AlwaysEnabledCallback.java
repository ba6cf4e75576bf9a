/*
 * Subclass whose overriding b() method returns true on every call.
 */
package com.ixdario.fido.asmapi;

import com.tencent.open.b_2;

public class AlwaysEnabledCallback extends b_2.b
{
    public static boolean enabled;

    @Override
    public boolean b()
    {
        return true;
    }
}
