/*
 * Holds a list of masks and two parallel animation lists, both built once in the constructor, so
 * that index i in every list refers to the same mask. The masks list is stored as passed, not
 * copied, and the getters return the internal lists.
 */
package com.ixdario.fido.asmapi;

import android.graphics.Path;

import com.airbnb.lottie.model.content.Mask;

import java.util.ArrayList;
import java.util.List;

public class MaskKeyframes {
    public final List<Mask> masks;

    public final List<BaseKeyframeAnimation<ShapeData, Path>> maskPaths;

    public final List<BaseKeyframeAnimation<Integer, Integer>> maskOpacities;

    public MaskKeyframes(List<Mask> list) {
        this.masks = list;
        this.maskPaths = new ArrayList<>(list.size());
        this.maskOpacities = new ArrayList<>(list.size());
        // Each pass appends exactly one entry to each list, which keeps both the same length as
        // masks and aligned with it by index.
        for (int i = 0; i < list.size(); i++) {
            this.maskPaths.add(list.get(i).b().a());
            this.maskOpacities.add(list.get(i).c().a());
        }
    }

    public List<BaseKeyframeAnimation<ShapeData, Path>> getMaskPaths() {
        return this.maskPaths;
    }

    public List<Mask> getMasks() {
        return this.masks;
    }

    public List<BaseKeyframeAnimation<Integer, Integer>> getMaskOpacities() {
        return this.maskOpacities;
    }
}
