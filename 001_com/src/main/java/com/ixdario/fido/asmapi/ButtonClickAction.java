package com.ixdario.fido.asmapi;

import android.view.View;

/**
 * What a pending member card's button does: it gets the clicked view, the member's user id and
 * the event type of the button (primary or secondary for the list shown).
 */
public interface ButtonClickAction {
    void onButtonClick(View view, String id, int eventType);
}
