package com.huawei.hwid.ui.common;

/**
 * Implemented by components that must react to a configuration change.
 */
public interface DoOnConfigChanged {
    /**
     * Do Something when Configuration Changed
     */
    void doOnConfigChanged();
}
