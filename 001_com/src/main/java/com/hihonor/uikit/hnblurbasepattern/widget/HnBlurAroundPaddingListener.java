package com.hihonor.uikit.hnblurbasepattern.widget;

import android.graphics.Rect;

/**
 * A blur area padding change listener
 * when blur area's padding changed to adjust the padding of content
 *
 */
public interface HnBlurAroundPaddingListener {
    /**
     * Receives the new padding of the blur area so the content padding can be adjusted to match.
     */
    void aroundPaddingChange(Rect padding);
}
