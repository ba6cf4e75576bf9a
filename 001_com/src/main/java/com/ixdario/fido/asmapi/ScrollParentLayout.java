package com.ixdario.fido.asmapi;

/**
 * A layout that scrolls its header away before its list scrolls (NestedScrollingLayout): the list asks it whether
 * the header is scrolled, to let an upward scroll reach it.
 */
public interface ScrollParentLayout {
    boolean isScrolledDown();
}
