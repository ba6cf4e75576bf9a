package com.ixdario.fido.asmapi;

/**
 * A list that reports its over-scroll (NestedBottomRecyclerView) to the layout that holds it.
 */
public interface ScrollDownNotifier {
    void setScrollDownListener(ScrollDownListener listener);
}
