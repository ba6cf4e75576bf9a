package com.dravelin.garrador;

/**
 *  DravelinAuth中提供判断授权与否的方法，使用该类，需要采用静态调用方式调用。
 *
 */
public class DravelinAuth {

    static {

        // Unlike the other wrappers, a failed load is not caught, so initializing this class
        // throws.
        System.loadLibrary("dravelin_lic_jni");

    }

    /**
     * 获取当前授权文件是否为体验授权模式
     *
     * @return true 体验模式授权；false 正式模式授权
     */

    public static native boolean isLicenseTest();

    /**
     * 授权验证
     * @param licensePath 输入的授权文件
     * @param iBussNumber 输入的授权编码
     * @return 0 验证授权成功，其他错误码检查授权成功失败
     */
    public static final native  int CheckLic(String licensePath, int iBussNumber );
}
