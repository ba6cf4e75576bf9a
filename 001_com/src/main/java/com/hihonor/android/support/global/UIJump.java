/*
 * Callback contract that opens a feedback page from a given Context.
 */
package com.hihonor.android.support.global;

import android.content.Context;

public interface UIJump {
    void jumpFeedbackPage(Context context);
}
