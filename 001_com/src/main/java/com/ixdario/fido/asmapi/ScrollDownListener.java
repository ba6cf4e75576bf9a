package com.ixdario.fido.asmapi;

/**
 * The over-scroll of a list, as ScrollDownNotifier reports it.
 */
public interface ScrollDownListener {
    void onOverScrollStart();

    void onOverScrolled(float totalScroll);

    void onOverScrollEnd();
}
