/*
 * Detects Honor-branded devices and, on those devices only, whether the build reports a tablet
 * characteristic. Both checks read system properties by reflection on the hidden
 * android.os.SystemProperties.get. Any reflection failure yields an empty string, so the checks
 * answer false.
 */
package com.ixdario.fido.asmapi

import android.os.Build
import android.text.TextUtils
import java.lang.reflect.InvocationTargetException
import java.util.HashMap

class DeviceUtils2 {
    companion object {
        private val cache: HashMap<String, String> = HashMap()

        /**
         * 检查设备是否为荣耀设备。
         *
         * @return 如果是荣耀设备返回 true，否则返回 false。
         */
        fun isHonorDevice(): Boolean {
            // Build.MANUFACTURER is tried first; the raw property is read only when that does not
            // match, because of short-circuit evaluation.
            return isHonorManufacturer(Build.MANUFACTURER) || isHonorManufacturer(
                readSystemProperty(
                    "ro.product.manufacturer"
                )
            )
        }

        /**
         * 判断是否是荣耀品牌。
         * @param manufacturer 制造者的字符串
         * @return 如果是荣耀品牌则返回 true，否则返回 false
         */
        private fun isHonorManufacturer(manufacturer: String): Boolean {
            if (TextUtils.isEmpty(manufacturer)) {
                return false
            }
            // Uppercasing makes the match case-insensitive, so "honor" and "Honor" both pass.
            val realVal = manufacturer.uppercase()
            return TextUtils.equals(realVal, "HONOR")
        }

        /**
         * 检查设备是否为平板。
         *
         * @return 如果是平板返回 true，否则返回 false。
         */
        fun isTablet(): Boolean {
            // A non-Honor device returns false even when its build characteristics say tablet.
            if (!isHonorDevice()) {
                return false
            }
            val value = readSystemProperty("ro.build.characteristics")
            return "tablet" == value
        }

        /**
         * 读取系统属性的值。
         *
         * @param key 要读取的属性键。
         * @return 属性对应的值，默认为空字符串。
         */
        private fun readSystemProperty(key: String?): String {
            // Stays empty when the class, the method or the call is unavailable, so callers treat
            // a missing property like a non-matching one.
            var aReturn = ""

            try {
                val sysPropClass = Class.forName("android.os.SystemProperties")
                val getMethod =
                    sysPropClass.getDeclaredMethod("get", String::class.java)
                // The method is static, so the receiver argument is ignored; a non-String result
                // leaves the empty default.
                val returnVal = getMethod.invoke(sysPropClass, key)
                if (returnVal is String) {
                    aReturn = returnVal
                }
            } catch (ignore: ClassNotFoundException) {
            } catch (ignore: NoSuchMethodException) {
            } catch (ignore: IllegalArgumentException) {
            } catch (ignore: IllegalAccessException) {
            } catch (ignore: InvocationTargetException) {
            }
            return aReturn
        }
    }
}
