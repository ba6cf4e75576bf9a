/*
 * Declares one argument-free callback for content-change notices.
 */
package com.ixdario.fido.asmapi;

public interface ContentListener {
    void onContentChanged();
}
