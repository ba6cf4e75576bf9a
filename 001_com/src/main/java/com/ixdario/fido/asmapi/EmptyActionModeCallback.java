/*
 * ActionMode.Callback that does nothing: each callback returns false or has an empty body.
 */
package com.ixdario.fido.asmapi;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

public final class EmptyActionModeCallback implements ActionMode.Callback{
    @Override
    public final boolean onCreateActionMode(android.view.ActionMode mode, Menu menu) {
        // Returning false from onCreateActionMode aborts the action mode, so attaching this
        // callback keeps any action mode from starting.
        return false;
    }

    @Override
    public final boolean onPrepareActionMode(android.view.ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public final boolean onActionItemClicked(android.view.ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public final void onDestroyActionMode(android.view.ActionMode mode) {

    }
}
