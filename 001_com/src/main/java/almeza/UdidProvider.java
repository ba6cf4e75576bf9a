/*
 * Value provider whose two methods fetch a UDID by calling a static getUDID through reflection.
 * The primary reads it from one vendor Build class and the fallback from another, and each maps a
 * null result to an empty string.
 */
package almeza;

import com.ixdario.fido.asmapi.ReflectionHelper;

/**
 * UDID提供者
 */
public final class UdidProvider implements ValueProvider {

    /**
     * 通过 com.huawei.android.os.BuildEx 反射获取UDID
     *
     * @return UDID，获取不到时为空字符串
     */
    @Override
    public final Object getPrimary() {
        FoldScreenHelper foldScreenHelper = FoldScreenHelper.INSTANCE;
        Object result = ReflectionHelper.INSTANCE.invokeStaticMethod("com.huawei.android.os.BuildEx", "getUDID",
                new Class[0], new Object[0]);
        // A non-null result that is not a String makes this cast throw ClassCastException.
        return (String) (result == null ? "" : result);
    }

    /**
     * 通过 com.hihonor.android.os.Build 反射获取UDID
     *
     * @return UDID，获取不到时为空字符串
     */
    @Override
    public final Object getFallback() {
        HosDeviceUtils hosDeviceUtils = HosDeviceUtils.INSTANCE;
        Object result = ReflectionHelper.INSTANCE.invokeStaticMethod("com.hihonor.android.os.Build", "getUDID",
                new Class[0], new Object[0]);
        // Same null-to-empty rule as getPrimary, so callers cannot tell a missing class or method
        // from an empty UDID.
        return (String) (result == null ? "" : result);
    }
}
