// Stand-in for the Cardinal Mobile 3-D Secure SDK, renamed under com.solretix (no registry serves it): the obfuscated
// holder com.solretix.a.setShadowLayer of the application context that the SDK keeps once it is set up. The SDK's
// set-up is not in the tree, so it stays null until a caller sets it.
package com.solretix.a;

import android.content.Context;

public class setShadowLayer {
    public static Context a;
}
