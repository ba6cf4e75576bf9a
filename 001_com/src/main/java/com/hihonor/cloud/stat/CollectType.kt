/*
 * Source-retained IntDef marking int values as one of four data collection categories, numbered 0
 * to 3. Source retention means the check exists only at compile time.
 */
package com.hihonor.cloud.stat

import androidx.annotation.IntDef

@IntDef(
    CollectType.OPER,
    CollectType.MAINT,
    CollectType.PREINS,
    CollectType.DIFFPRIVACY
)
@Retention(
    AnnotationRetention.SOURCE
)
annotation class CollectType {
    companion object {
        // 运营数据
        const val OPER = 0

        // 运维数据
        const val MAINT = 1

        // 预装数据
        const val PREINS = 2

        // 差分隐私数据
        const val DIFFPRIVACY = 3
    }
}
