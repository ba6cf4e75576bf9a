/*
 * Relays changes in the three Float keyframe animations of one Lottie trim path to listeners. The
 * constructor takes the animations from the ShapeTrimPath, registers each on the layer and
 * subscribes to each. A change in any of them therefore reaches onValueChanged, which passes it on
 * to every listener in the order added. Getters expose the animations, the type and the hidden
 * flag.
 */
package com.ixdario.fido.asmapi;

import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public class PathTransform implements Content, BaseKeyframeAnimation.AnimationListener {

    public final String contentName;
    public final boolean hidden;
    public final List<BaseKeyframeAnimation.AnimationListener> listeners = new ArrayList<>();
    public final BaseKeyframeAnimation<?, Float> startAnimation;
    public final BaseKeyframeAnimation<?, Float> offsetAnimation;
    public final BaseKeyframeAnimation<?, Float> endAnimation;
    public final ShapeTrimPath.Type type;

    public PathTransform(BaseLayer layer, ShapeTrimPath trimPath) {
        contentName = trimPath.c();
        hidden = trimPath.g();
        type = trimPath.f();

        startAnimation = trimPath.e().a();
        offsetAnimation = trimPath.b().a();
        endAnimation = trimPath.d().a();
        layer.i(startAnimation);
        layer.i(offsetAnimation);
        layer.i(endAnimation);
        startAnimation.addUpdateListener(this);
        offsetAnimation.addUpdateListener(this);
        endAnimation.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    /**
     * Listeners are not deduplicated, so one added twice is notified twice per change.
     */
    public void addListener(BaseKeyframeAnimation.AnimationListener listener) {
        listeners.add(listener);
    }

    public BaseKeyframeAnimation<?, Float> getOffsetAnimation() {
        return offsetAnimation;
    }

    public BaseKeyframeAnimation<?, Float> getEndAnimation() {
        return endAnimation;
    }

    public BaseKeyframeAnimation<?, Float> getStartAnimation() {
        return startAnimation;
    }

    public ShapeTrimPath.Type getType() {
        return type;
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * Sibling contents of the shape are ignored; this object only relays animation changes.
     */
    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        // Do nothing
    }
}
