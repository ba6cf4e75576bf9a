/*
 * The three static methods each take an observer and have empty bodies, so registering,
 * unregistering or notifying returns without any effect.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.iap.core.service.AccountLoginStatusManger;

public final class LoginObserverRegistry {

    public static void registerObserver(AccountLoginStatusManger.IUserObserverImpl observer) {
    }

    public static void unregisterObserver(AccountLoginStatusManger.IUserObserverImpl observer) {
    }

    public static void notifyObserver(AccountLoginStatusManger.IUserObserverImpl observer) {
    }
}
