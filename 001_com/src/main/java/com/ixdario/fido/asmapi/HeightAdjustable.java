package com.ixdario.fido.asmapi;

/**
 * A header whose height follows a scroll: the collapse progress (0 expanded, 1 collapsed) and the
 * height bounds it moves between.
 */
public interface HeightAdjustable {

    void applyProgress(float progress);

    int getMaxHeight();

    int getMinHeight();

    void setHeight(int height);

    void setMaxHeight(int maxHeight);

    void setMinHeight(int minHeight);
}
