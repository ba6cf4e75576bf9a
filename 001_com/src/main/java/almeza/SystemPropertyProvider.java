/*
 * Supplies a system property value in two ways, both using the same name and default: getPrimary
 * reads it reflectively and getFallback asks HosDeviceUtils for it.
 */
package almeza;

import com.ixdario.fido.asmapi.ReflectionHelper;

public final class SystemPropertyProvider implements ValueProvider {

    public final String defaultValue;

    public final String propertyName;

    public SystemPropertyProvider(String propertyName, String defaultValue) {
        this.propertyName = propertyName;
        this.defaultValue = defaultValue;
    }

    @Override // almeza.ValueProvider
    public final Object getPrimary() {
        FoldScreenHelper foldScreenHelper = FoldScreenHelper.INSTANCE;
        String name = this.propertyName;
        String value = this.defaultValue;
        try {
            long startTime = System.currentTimeMillis();
            // Calls a static get(String, String) on the class named by FoldScreenHelper, passing
            // the property name and the default.
            value = (String) ReflectionHelper.INSTANCE.invokeStaticMethod(foldScreenHelper.getSystemPropertiesClassName(), "get", new Class[]{String.class, String.class}, new Object[]{name, value});
            long endTime = System.currentTimeMillis();
            // Elapsed time is logged in milliseconds.
            HosLogger.instance.logInfo("getSystemProperty propertyName:%s , %s, time:%s", name, value, Long.valueOf(endTime - startTime));
        } catch (Throwable th) {
            // Any Throwable, including a missing class or method, is logged, and the default is
            // returned.
            HosLogger.instance.logException(th, "getSystemProperty propertyName:%s", name);
        }
        return value;
    }

    @Override // almeza.ValueProvider
    public final Object getFallback() {
        return HosDeviceUtils.INSTANCE.getSystemProperty(this.propertyName, this.defaultValue);
    }
}
