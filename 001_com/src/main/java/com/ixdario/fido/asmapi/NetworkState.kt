package com.ixdario.fido.asmapi

/**
 * The default network's state as NetworkChangeMonitor reports it: Initial until the first
 * callback, then Available or Lost.
 */
enum class NetworkState {
    Initial,
    Available,
    Lost
}
