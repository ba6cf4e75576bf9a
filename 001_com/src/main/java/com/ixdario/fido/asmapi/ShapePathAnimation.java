/*
 * Turns a shape keyframe into a Path for a given progress. It blends the start and end shapes into
 * a reused ShapeData, passes the result through any registered modifiers, and writes the outcome
 * into a reused Path.
 */
package com.ixdario.fido.asmapi;

import android.graphics.Path;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Shape路径动画类，继承自BaseKeyframeAnimation，用于处理ShapeData类型关键帧动画
 * 负责形状动画的插值计算、修改器应用和路径转换
 */
public class ShapePathAnimation extends BaseKeyframeAnimation<ShapeData, Path> {

    // 插值后的形状数据缓存
    public final ShapeData interpolatedShape = new ShapeData();
    // 缓存的路径对象，避免重复创建
    public final Path cachedPath = new Path();
    // 形状数据修改器列表
    public List<ResultProcessor> modifiers;

    /**
     * 构造函数
     * 调用父类构造函数初始化关键帧列表
     * @param keyframe 包含形状数据的关键帧列表
     */
    public ShapePathAnimation(List<Keyframe<ShapeData>> keyframe) {
        super(keyframe);
    }

    /**
     * 获取当前插值后的路径
     * 该方法覆盖了BaseKeyframeAnimation的方法
     * 1. 获取起始和结束形状数据
     * 2. 根据进度进行插值计算
     * 3. 应用所有注册的修改器
     * 4. 将最终形状数据转换为路径对象
     * @param keyframe 当前关键帧
     * @param keyframeProgress 关键帧内的进度值
     * @return 应用动画效果后的路径对象
     */
    @Override
    public Path getValue(Keyframe<ShapeData> keyframe, float keyframeProgress) {
        ShapeData startShapeData = keyframe.startValue;
        ShapeData endShapeData = keyframe.endValue;
        // 对形状数据进行插值计算
        interpolatedShape.interpolateBetween(startShapeData, endShapeData, keyframeProgress);

        ShapeData shapeData = interpolatedShape;
        // 应用所有修改器
        if (modifiers != null) {
            // Modifiers run from the last entry to the first, each receiving the previous one's
            // output, so with [a, b] the shape goes through b and then a.
            for (int i = modifiers.size() - 1; i >= 0; i--) {
                shapeData = modifiers.get(i).transform(shapeData);
            }
        }

        // 将最终形状数据转换为路径
        MiscUtils.toPath(shapeData, cachedPath);
        // The same Path instance is returned on every call and overwritten by the next one, so a
        // caller that keeps the reference will see later frames.
        return cachedPath;
    }

    /**
     * 设置形状数据修改器列表
     * @param modifiers 修改器列表，可以为null
     */
    public void setModifiers(@Nullable List<ResultProcessor> modifiers) {
        // Passing null removes all modifiers, so getValue then returns the interpolated shape
        // unchanged.
        this.modifiers = modifiers;
    }
}
