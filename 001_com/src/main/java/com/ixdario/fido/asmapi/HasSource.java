package com.ixdario.fido.asmapi;

import org.jetbrains.annotations.NotNull;

/**
 * an element that has a source
 */
public interface HasSource extends BaseElement {

    /**
     * @return the source of this element
     */
    @NotNull ElementSource getSource();
}
