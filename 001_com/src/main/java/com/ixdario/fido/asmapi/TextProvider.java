package com.ixdario.fido.asmapi;

import androidx.annotation.Nullable;

/**
 * Supplies display text; callers must handle a null result from getText.
 */
public interface TextProvider {

    /**
     * get text
     *
     * @return String
     */
    @Nullable
    String getText();
}
