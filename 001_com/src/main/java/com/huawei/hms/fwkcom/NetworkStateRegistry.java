package com.huawei.hms.fwkcom;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * It is used to store the subscribers which care about network state changed.
 *
 */
public class NetworkStateRegistry {
    /**
     * Adding while a notification loop iterates is allowed. Adding an equal subscriber twice keeps
     * one entry.
     */
    public Set<ConnectChangeSubscriber> connectChangeSubscribers = new CopyOnWriteArraySet<>();
    /**
     * volatile is what lets the double-checked creation in getInstance hand out a fully built
     * object.
     */
    public volatile static NetworkStateRegistry registry;

    /**
     * getInstance
     *
     * @return NetworkStateRegistry
     */
    public static NetworkStateRegistry getInstance() {
        if (registry == null) {
            synchronized (NetworkStateRegistry.class) {
                if (registry == null) {
                    registry = new NetworkStateRegistry();
                }
            }
        }
        return registry;
    }

    /**
     * add ConnectChangeSubscriber
     *
     * @param connectChangeSubscriber ConnectChangeSubscriber
     */
    public void addConnectChangeSubscriber(ConnectChangeSubscriber connectChangeSubscriber) {
        connectChangeSubscribers.add(connectChangeSubscriber);
    }

    /**
     * get connect change subscribers set.
     *
     * @return Set<ConnectChangeSubscriber>
     */
    public Set<ConnectChangeSubscriber> getConnectChangeSubscribers() {
        // Returns the live set, not a copy, so callers can change it.
        return connectChangeSubscribers;
    }
}
