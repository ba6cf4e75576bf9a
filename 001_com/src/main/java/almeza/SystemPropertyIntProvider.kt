/*
 * Reads the integer system property persist.sys.smart_power by reflectively calling a static
 * getInt(String, int), passing 2 as the default. The two methods take the target class name from
 * different constants. Both log the value and the elapsed milliseconds, and on any Throwable they
 * log it and return 2.
 */
package almeza

import com.ixdario.fido.asmapi.HnReflectionNames
import com.ixdario.fido.asmapi.ReflectionHelper

internal class SystemPropertyIntProvider : ValueProvider<Any> {

    private val propertyName: String = "persist.sys.smart_power"

    private val defaultValue: Int = 2

    override fun getPrimary(): Any {
        // Seeded with the default so a failed call still returns 2; the same value is passed to
        // getInt as its own fallback.
        var result = defaultValue
        try {
            val start = System.currentTimeMillis()
            // A null or non-Int return makes the cast throw, and the catch below turns that into
            // the default.
            result = ReflectionHelper.invokeStaticMethod(FoldScreenHelper.systemPropertiesClassName, "getInt",
                    arrayOf(String::class.java, Int::class.javaPrimitiveType), arrayOf(propertyName, result)) as Int

            val end = System.currentTimeMillis()
            HosLogger.instance.logInfo("getSystemPropertyInt propertyName:%s , %s, time:%s", propertyName, result, (end - start))
        } catch (e: Throwable) {
            // Catching Throwable also covers reflection errors such as a missing class or method.
            HosLogger.instance.logException(e, "getSystemPropertyInt propertyName:%s", propertyName)
        }
        return result
    }

    /**
     * Same read as getPrimary, but reaches SystemProperties through HnReflectionNames' class
     * name instead of FoldScreenHelper's.
     */
    override fun getFallback(): Any {
        var result = defaultValue
        try {
            val start = System.currentTimeMillis()
            result = ReflectionHelper.invokeStaticMethod(HnReflectionNames.SYSTEM_PROPERTIES_CLASS, "getInt",
                    arrayOf(String::class.java, Int::class.javaPrimitiveType), arrayOf(propertyName, result)) as Int

            val end = System.currentTimeMillis()
            HosLogger.instance.logInfo("getSystemPropertyInt propertyName:%s , %s, time:%s", propertyName, result, (end - start))
        } catch (e: Throwable) {
            HosLogger.instance.logException(e, "getSystemPropertyInt propertyName:%s", propertyName)
        }
        return result
    }

}
