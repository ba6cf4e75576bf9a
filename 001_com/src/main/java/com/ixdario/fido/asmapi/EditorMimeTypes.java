/*
 * Static helper that assigns the content MIME types an editor accepts onto a given EditorInfo.
 */
package com.ixdario.fido.asmapi;

import android.view.inputmethod.EditorInfo;

public final class EditorMimeTypes {
    /**
     * Sets {@code editorInfo.contentMimeTypes = contentMimeTypes}.
     */
    public static void setMimeTypes(EditorInfo editorInfo, String[] contentMimeTypes) {
        editorInfo.contentMimeTypes = contentMimeTypes;
    }
}
