// Stand-in for the Cardinal Mobile 3-D Secure SDK, renamed under com.solretix (no registry serves it).
package com.solretix.a;

import android.view.View;

public final class ViewListeners {
    private ViewListeners() {
    }

    public interface ViewClickListener extends View.OnClickListener {
    }

    public interface ViewFocusListener extends View.OnFocusChangeListener {
    }
}
