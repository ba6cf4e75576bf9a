/*
 * Callbacks for a login success, with a separate one for non-activated accounts.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

public interface LoginResultListener extends BaseView
{
    void onLoginSuccess(final Bundle bundle, final boolean flag);
    
    void onLoginSuccess4NonActivated(final Bundle bundle, final boolean flag);
}
