package almeza;

import com.ixdario.fido.asmapi.ReflectionHelper;

public final class SystemPropertyProvider implements ValueProvider {

    public final String defaultValue;

    public final String propertyName;

    public SystemPropertyProvider(String str, String str2) {
        this.propertyName = str;
        this.defaultValue = str2;
    }

    /**
     * Reads the property by reflection. On any failure the error is logged and the default value
     * is returned.
     */
    @Override // almeza.ValueProvider
    public final Object getPrimary() {
        FoldScreenHelper foldScreenHelper = FoldScreenHelper.INSTANCE;
        String str = this.propertyName;
        String str2 = this.defaultValue;
        try {
            long jCurrentTimeMillis = System.currentTimeMillis();
            str2 = (String) ReflectionHelper.INSTANCE.invokeStaticMethod(foldScreenHelper.getSystemPropertiesClassName(), "get", new Class[]{String.class, String.class}, new Object[]{str, str2});
            long jCurrentTimeMillis2 = System.currentTimeMillis();
            // Logs the value and how many milliseconds the reflective call took.
            HosLogger.instance.logInfo("getSystemProperty propertyName:%s , %s, time:%s", str, str2, Long.valueOf(jCurrentTimeMillis2 - jCurrentTimeMillis));
        } catch (Throwable th) {
            HosLogger.instance.logException(th, "getSystemProperty propertyName:%s", str);
        }
        return str2;
    }

    @Override // almeza.ValueProvider
    public final Object getFallback() {
        return HosDeviceUtils.INSTANCE.getSystemProperty(this.propertyName, this.defaultValue);
    }
}
