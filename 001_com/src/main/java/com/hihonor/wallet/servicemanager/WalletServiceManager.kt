/*
 * Keeps a registry from an interface's canonical name to its implementation, and both public
 * methods are synchronized on the object. addService stores a non-null service only if it
 * implements the given interface. getService looks the service up and casts it unchecked. When a
 * stored entry is a Class, getService instantiates it and caches the instance in its place.
 */
package com.hihonor.wallet.servicemanager

import com.hihonor.cloud.common.log.LogX

/**
 *Client modules are used to obtain and provide capabilities to service modules
 */
object WalletServiceManager {

    private val serviceMap: MutableMap<String, Any?> = LinkedHashMap()

    @Synchronized
    fun <T> addService(serviceInterface: Class<T>, service: T?){
        LogX.logDebug("WalletServiceManager", "addService service=$service")
        if(service == null){
            LogX.logError("WalletServiceManager", "addService err, service is null")
            return
        }
        // Check whether the service inherits the interface
        if (serviceInterface.isAssignableFrom(service.javaClass)) {
            // Registering again for the same interface replaces the earlier service. Interfaces
            // without a canonical name all share the empty key.
            getServiceMap()[serviceInterface.canonicalName ?: ""] = service
        } else {
            LogX.logError(
                "WalletServiceManager",
                "addService err, service is not inherit from serviceInterface"
            )
        }
        LogX.logDebug("WalletServiceManager", "addService end service=${getServiceMap()}")
    }

    @Synchronized
    fun <T> getService(serviceInterface: Class<T>): T? {
        return try {
            var service: Any? = getServiceMap()[serviceInterface.canonicalName ?: ""]
            LogX.logDebug("WalletServiceManager", "getService service=${getServiceMap()}")
            if (service is Class<*>) {
                // If instantiation fails, the catch below returns null.
                val addService: Any? = (service as Class<*>?)?.newInstance()
                service = addService
                getServiceMap()[serviceInterface.canonicalName ?: ""] = addService
            }
            service as T?
        } catch (e: Exception) {
            LogX.logError("WalletServiceManager", "getService $e")
            null
        }
    }

    private fun getServiceMap(): MutableMap<String, Any?> {
        return serviceMap
    }
}
