// Stand-in for the APM agent's touch hook (com.networkbench, outside code that no registry
// serves). Activities call it from dispatchTouchEvent before dispatching; it records nothing.
package com.networkbench.agent.impl.instrumentation;

import android.view.MotionEvent;

public class NBSGestureInstrument {

    public static void dispatchTouchEvent(MotionEvent event) {
    }
}
