/*
 * Produces the text document for each frame of a keyframe animation. Without a value callback the
 * result steps instead of blending: the start value is held until keyframe progress is exactly 1
 * and an end value exists. setValueCallback wraps a string-producing callback in a DocumentData
 * callback. That wrapper copies the frame info into a separate provider, asks for new text, and
 * rebuilds a document from that text plus the other fields of the keyframe value currently in
 * effect.
 */
package com.ixdario.fido.asmapi;

import com.airbnb.lottie.model.DocumentData;

import java.util.List;

public class DocumentDataKeyframeAnimation extends KeyframeAnimation<DocumentData> {

    public DocumentDataKeyframeAnimation(List<Keyframe<DocumentData>> keyframes) {
        super(keyframes);
    }

    @Override
    public DocumentData interpolateValue(Keyframe<DocumentData> keyframe, float keyframeProgress) {
        if (valueCallback != null) {
            // A missing end frame is passed as Float.MAX_VALUE and a missing end value falls back
            // to the start value, so the callback never gets null for either.
            return valueCallback.computeValue(keyframe.startFrame,
                    keyframe.endFrame == null ? Float.MAX_VALUE : keyframe.endFrame,
                    keyframe.startValue, keyframe.endValue == null ? keyframe.startValue : keyframe.endValue,
                    keyframeProgress, getLinearProgress(), getProgress());
        }

        // No blending between documents: for example, progress 0.99 still returns startValue, and
        // only exactly 1f switches to endValue.
        if (keyframeProgress == 1f && keyframe.endValue != null) {
            return keyframe.endValue;
        }
        return keyframe.startValue;
    }

    public void setValueCallback(final AnimatableValue<String> valueCallback) {
        // Text-level frame info handed to the string callback.
        final ValueProvider valueProvider = new ValueProvider<>();
        // This one instance is refilled and returned on every frame, so a document returned
        // earlier changes when the next frame is computed.
        final DocumentData reuseDocumentData = new DocumentData();
        super.setAnimationValueCallback(new AnimatableValue<DocumentData>() {
            @Override
            public DocumentData getValue(ValueProvider<DocumentData> frameInfo) {
                valueProvider.set(frameInfo.getStartFrame(),
                        frameInfo.getEndFrame(),
                        frameInfo.getStartValue().a,
                        frameInfo.getEndValue().a,
                        frameInfo.getLinearKeyframeProgress(),
                        frameInfo.getInterpolatedKeyframeProgress(),
                        frameInfo.getOverallProgress());
                String newText = (String) valueCallback.getValue(valueProvider);
                // Same stepping rule as interpolateValue: only an interpolated progress of exactly
                // 1f takes the end value's remaining fields.
                DocumentData data = frameInfo.getInterpolatedKeyframeProgress() == 1f
                        ? frameInfo.getEndValue() : frameInfo.getStartValue();
                reuseDocumentData.a(newText, data.b, data.c, data.d, data.e, data.f, data.g,
                        data.h, data.i, data.j, data.k, data.l, data.m);
                return reuseDocumentData;
            }
        });
    }
}
