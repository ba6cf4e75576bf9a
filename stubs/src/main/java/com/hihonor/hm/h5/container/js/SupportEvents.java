// Stand-in for the H5 container's events that a page can listen to (sent under their names).
package com.hihonor.hm.h5.container.js;

public enum SupportEvents {
    onBack,
    onFold,
    onKeyboardStateChange,
    onNetChange,
    onPause,
    onResume,
    onRotate,
    onScreenShot
}
