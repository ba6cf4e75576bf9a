/*
 * A dialog click listener that ignores every click, whichever button was pressed.
 */
package com.hihonor.hnid20.accountsteps;

import android.content.DialogInterface;

public class EmptyClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
