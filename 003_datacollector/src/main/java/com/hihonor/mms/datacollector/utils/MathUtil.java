/*
 * Mean and population variance of a double array; each returns 0 for a null or empty array.
 */
package com.hihonor.mms.datacollector.utils;

/**
 * 统计计算工具类
 */
public class MathUtil {
    /**
     * 平均值
     *
     * @param values 样本
     * @return 平均值，空样本为0
     */
    public static double average(double[] values) {
        if (values == null || values.length == 0) {
            return 0;
        }
        double sum = 0;
        for (double value : values) {
            sum += value;
        }
        return sum / values.length;
    }

    /**
     * 方差：各样本与平均值之差的平方的平均值
     *
     * @param values 样本
     * @return 方差，空样本为0
     */
    public static double variance(double[] values) {
        if (values == null || values.length == 0) {
            return 0;
        }
        double avg = average(values);
        double sum = 0;
        for (double value : values) {
            sum += (value - avg) * (value - avg);
        }
        // Divides by n, not n - 1: for {1, 2, 3, 4} the mean is 2.5, the squared differences sum
        // to 5, and the result is 1.25.
        return sum / values.length;
    }
}
