/*
 * Supplies an Android Context, string lookup by key, the account name and a HostConfig.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;

public interface ContextHost
{
    Context getContext();
    
    String getString(final String key);
    
    String getAccountName();
    
    HostConfig getConfig();
}
