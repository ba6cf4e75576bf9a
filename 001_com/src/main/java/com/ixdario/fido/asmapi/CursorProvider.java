/*
 * Declares one callback that returns a Cursor for a given Uri.
 */
package com.ixdario.fido.asmapi;

import android.database.Cursor;
import android.net.Uri;

public interface CursorProvider{
    Cursor query(Uri uri);
}
