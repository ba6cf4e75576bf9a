/*
 * Declares one no-argument callback, configurationAction, with no return value.
 */
package com.huawei.hwid20;

public interface AddConfigurationCallback {
    void configurationAction();
}
