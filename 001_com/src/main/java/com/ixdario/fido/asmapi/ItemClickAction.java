package com.ixdario.fido.asmapi;

import android.view.View;

/**
 * What a family card item does when clicked: it gets the clicked view and the item's id (a user id, a tag or a
 * business name).
 */
public interface ItemClickAction {
    void onItemClick(View view, String id);
}
