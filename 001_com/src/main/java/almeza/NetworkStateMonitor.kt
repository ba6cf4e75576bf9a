/*
 * Tracks network availability through a singleton network callback, registered with
 * ConnectivityManager when the object is first used. Callback events and explicit refreshes write
 * isNetworkAvailable. Its observer pushes each change into a LiveData on the main thread after a
 * short delay. Callers watch a de-duplicated view of that LiveData, and their observers are set up
 * on the main thread.
 */
package almeza

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import com.hihonor.hosmananger.config.hosGlobalContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.properties.Delegates

object NetworkStateMonitor : ConnectivityManager.NetworkCallback() {

    /**
     * Each assignment launches a main-thread coroutine. It checks the value against the LiveData's
     * current value before the delay, waits 50 ms, and then publishes the value only if it
     * differed.
     */
    var isNetworkAvailable by Delegates.observable(null as Boolean?) { _, _, newValue ->
        MainScope().launch {
            if (networkLiveData.value != newValue) {
                //延时50ms后再更新LiveData
                delay(50)
                networkLiveData.value = newValue
            }
        }
    }

    init {
        val connectivityManager =
            hosGlobalContext?.getSystemService("connectivity") as? ConnectivityManager
        HosLogger.instance.logInfo("registerNetworkCallback")
        connectivityManager?.registerNetworkCallback(NetworkRequest.Builder().build(), this)
    }

    private val networkLiveData = MutableLiveData<Boolean?>()

    val distinctLiveData by lazy { networkLiveData.distinctUntilChanged() }

    /**
     * 刷新网络状态，返回当前联网情况
     */
    fun refreshNetworkAvailability(): Boolean {
        val connectivityManager =
            hosGlobalContext?.getSystemService("connectivity") as? ConnectivityManager
        // A missing service or no active network counts as unavailable, so the stored value is
        // never null after this call.
        isNetworkAvailable = connectivityManager?.activeNetworkInfo?.isAvailable == true
        HosLogger.instance.logInfo("isNetworkAvailable $isNetworkAvailable")
        return isNetworkAvailable ?: false
    }

    fun observeOnMainThread(observer: Observer<in Boolean?>) {
        //在主线程注册观察者，非主线程时切换到主线程执行
        val runnable = NetworkObserverRegistrar(observer, null)
        // On the main looper the registrar runs at once; otherwise it is launched in a MainScope
        // coroutine, so it always runs on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            HosLogger.instance.logInfo("MainThreadUtils launch in main looper")
            runnable.invoke()
        } else {
            HosLogger.instance.logInfo("MainThreadUtils launch in io thread, relaunch in main scope")
            MainScope().launch { runnable.invoke() }
        }
    }

    //当网络状态变为可用时调用
    override fun onAvailable(network: Network) {
        if (isNetworkAvailable == true) {
            return
        }
        HosLogger.instance.logInfo("onAvailable $network")
        isNetworkAvailable = true
    }

    //当网络断开时调用
    override fun onLost(network: Network) {
        if (isNetworkAvailable == false) {
            return
        }
        HosLogger.instance.logInfo("onLost $network")
        // Losing one network does not prove there is no connectivity, so after 500 ms on the IO
        // dispatcher the active network is checked again instead of setting false.
        GlobalScope.launch(Dispatchers.IO) {
            delay(500)
            //延时后重新获取当前网络状态
            isNetworkAvailable = refreshNetworkAvailability()
        }
    }

    //当网络不可用时调用
    override fun onUnavailable() {
        if (isNetworkAvailable == false) {
            return
        }
        HosLogger.instance.logInfo("onUnavailable")
        isNetworkAvailable = false
    }

}
