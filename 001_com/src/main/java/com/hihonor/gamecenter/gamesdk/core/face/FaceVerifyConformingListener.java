/*
 * Callback that reports whether an outcome conforms, each with an int type code.
 */
package com.hihonor.gamecenter.gamesdk.core.face;

public interface FaceVerifyConformingListener {
    void conforming(int type);

    void notConforming(int type);
}
