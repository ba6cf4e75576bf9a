/*
 * When invoked, subscribes the given observer to the network monitor's distinct LiveData.
 */
package almeza

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

class NetworkObserverRegistrar(
    private val observer: Observer<in Boolean?>,
    private val lifecycleOwner: LifecycleOwner?
) : Function0<Unit> {
    override fun invoke() {
        HosLogger.instance.logInfo("observeNetworkChange $observer")
        // With an owner, the subscription follows its lifecycle; without one, it lasts until it is
        // removed.
        if (lifecycleOwner != null) {
            NetworkStateMonitor.distinctLiveData.observe(lifecycleOwner, observer)
        } else {
            NetworkStateMonitor.distinctLiveData.observeForever(observer)
        }
    }
}
