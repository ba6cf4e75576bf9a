package com.ixdario.fido.asmapi;

import android.view.View;

/**
 * ViewActionListener
 */
public interface ViewActionListener {
    /**
     * Callback method for view action
     * @param view The View object that triggered the event.
     * @param eventName name of the event
     */
    void onViewAction(View view, String eventName);
}
