/*
 * Three environments, each with a mutable Int type code: 0, 1 and 2.
 */
package com.hihonor.cloud.common.context

enum class AppEnv(var type: Int) {
    RELEASE(0),
    DEV(1),
    TEST(2);
}
