/*
 * Starts a face-verification check whose outcome arrives through the listener rather than as a
 * return value.
 */
package com.hihonor.gamecenter.gamesdk.core.face;

import org.jetbrains.annotations.NotNull;

public interface IFaceVerifyModule {
    /**
     * 校验人脸识别是否通过
     *
     * @param listener 校验结果监听器
     */
    void checkFaceVerify(@NotNull FaceVerifyConformingListener listener);
}
