/*
 * Builds a pipe-separated string of three device risk flags from DetectUtil: proxy, root,
 * emulator. Each flag is "1" when detected and "0" otherwise, for example "0|1|0" on a rooted
 * device without proxy or emulator. A check that throws UnsupportedFunctionException is logged and
 * counted as "0". The single instance is created by the JVM on first use of InstanceHolder, which
 * makes creation thread-safe.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.secure.android.common.detect.DetectUtil;
import com.hihonor.secure.android.common.detect.exception.UnsupportedFunctionException;

public final class RiskTokenManager {

    /**
     * 私有构造函数，实例由单例持有类创建
     */
    private RiskTokenManager() {
        // 空实现
    }

    /**
     * 静态内部类，用于单例持有
     */
    public static final class InstanceHolder {
        public static final RiskTokenManager INSTANCE = new RiskTokenManager();
    }

    /**
     * 获取风险检测结果，格式：0|0|0
     * 各字段含义（1 表示检测到，检测不支持时为 0）：
     * [0] 代理检测
     * [1] root检测
     * [2] 模拟器检测
     *
     * @return 风险检测结果字符串
     */
    public static String getRiskTokens() {
        String[] statuses = InstanceHolder.INSTANCE.collectRiskStatuses();
        return String.join("|", statuses);
    }

    /**
     * The array order fixes the token order. Only UnsupportedFunctionException is caught; any
     * other exception from a check propagates out of getRiskTokens.
     */
    public final String[] collectRiskStatuses() {
        int proxyStatus;
        int rootStatus;
        int emulatorStatus;
        try {
            // The proxy check needs the application context, while the root and emulator checks
            // take no argument.
            proxyStatus = toFlag(DetectUtil.isProxy(ApplicationContext.getInstance().getContext()));
        } catch (UnsupportedFunctionException e) {
            LogX.e("RiskTokenManager", "Error of get proxyStatus", true);
            proxyStatus = toFlag(false); // 默认状态
        }
        try {
            rootStatus = toFlag(DetectUtil.isRooted());
        } catch (UnsupportedFunctionException e) {
            LogX.e("RiskTokenManager", "Error of get rootStatus", true);
            rootStatus = toFlag(false); // 默认状态
        }
        try {
            emulatorStatus = toFlag(DetectUtil.isEmulator());
        } catch (UnsupportedFunctionException e) {
            LogX.e("RiskTokenManager", "Error of get emulatorStatus", true);
            emulatorStatus = toFlag(false); // 默认状态
        }
        return new String[]{
                String.valueOf(proxyStatus),
                String.valueOf(rootStatus),
                String.valueOf(emulatorStatus)
        };
    }

    public final int toFlag(boolean set) {
        return set ? 1 : 0;
    }
}
