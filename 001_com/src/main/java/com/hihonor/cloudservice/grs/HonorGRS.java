package com.hihonor.cloudservice.grs;

/**
 * Honor GRS SDK client.
 * <pre>
 * 使用方法如下：
 *
 *    String serviceUrl = HonorGRS.honorGRSApi.syncQueryGRS("{your service country code}", "{service}", "{key}");
 *
 *    1. 使用默认的appName。
 *
 *    String serviceUrl = HonorGRS.honorGRSApi.syncQueryGRS({your app name}, "{your service country code}", "{service}", "{key}");
 *
 *    1. 使用传入的appName。
 *
 *    GrsBaseInfo baseInfo = new GrsBaseInfo();
 *    baseInfo.setAndroidVersion("{your Android version}");
 *    baseInfo.setAppName("{your app name}");
 *    baseInfo.setDeviceModel("{your device model}");
 *    baseInfo.setIssueCountry("{your issue country code}");
 *    baseInfo.setRegCountry("{your registered country code}");
 *    baseInfo.setRomVersion("{your ROM version}");
 *    baseInfo.setSerCountry("{your service country code}");
 *    baseInfo.setUid("{your uid}");
 *    baseInfo.setVersionName("{your APK version name}");
 *
 *    String serviceUrl = HonorGRS.honorGRSApi.syncQueryGRS(baseInfo, "{service}", "{key}");
 *
 *    1. baseInfo是需要传递给GRS服务器的基本参数。
 *    2. baseInfo中的appName如果为空，将使用默认的appName。
 *    3. 参数中的空白字符会被去除。
 * 查询到的服务返回值格式为String，查询失败时为空字符串。
 * 不能在UI线程中调用。
 * </pre>
 *
 */
public final class HonorGRS {
    /**
     * 调用API的接口： honorGRSApi.
     */
    public static final HonorGRSApi honorGRSApi = new HonorGRSApiImpl();

    /**
     * Not instantiable; callers use the shared honorGRSApi instance. Its query methods throw on
     * the main thread and on a null service or key. An empty result means the lookup failed,
     * except for one service that falls back to a bundled address.
     */
    private HonorGRS() {
    }
}
