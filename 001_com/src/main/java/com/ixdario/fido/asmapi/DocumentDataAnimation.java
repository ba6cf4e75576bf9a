/*
 * Keyframe value over DocumentData whose createAnimation wraps the keyframe list held by the base
 * class in a new DocumentDataKeyframeAnimation on each call.
 */
package com.ixdario.fido.asmapi;

import com.airbnb.lottie.model.DocumentData;

import java.util.List;

public class DocumentDataAnimation extends BaseKeyframeValue<DocumentData, DocumentData> {

    public DocumentDataAnimation(List<AnimationKeyframe<DocumentData>> keyFrames) {
        super(keyFrames);
    }

    @Override
    public DocumentDataKeyframeAnimation createAnimation() {
        return new DocumentDataKeyframeAnimation(keyframes);
    }
}
