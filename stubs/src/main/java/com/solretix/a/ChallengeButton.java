// Stand-in for the Cardinal Mobile 3-D Secure SDK, renamed under com.solretix (no registry serves it).
// The challenge screen's button (submit / resend); a plain Button.
package com.solretix.a;

import android.content.Context;
import android.widget.Button;

public class ChallengeButton extends Button {
    public ChallengeButton(Context context) {
        super(context);
    }
}
