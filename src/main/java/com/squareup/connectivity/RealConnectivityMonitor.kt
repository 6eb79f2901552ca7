/*
 * Tracks whether the device can reach the internet and exposes it as a stream. Entering the scope
 * publishes the current state, then registers either a default-network callback or a connectivity
 * broadcast receiver, chosen by a feature flag. The callback path posts fixed states into a
 * coroutine scope on mainContext, while the receiver path re-reads the active network's
 * capabilities. Each update is logged and then pushed into a relay that keeps the latest value.
 * Exiting the scope unregisters whichever listener was registered and cancels the coroutine scope.
 */
package com.squareup.connectivity

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import androidx.core.content.ContextCompat
import com.jakewharton.rxrelay2.BehaviorRelay
import com.squareup.settings.server.Features
import com.squareup.settings.server.Features.Feature.USE_API_24_NETWORK_CONNECTIVITY_APIS
import com.squareup.thread.enforcer.ThreadEnforcer
import io.reactivex.Observable
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import mortar.MortarScope
import mortar.Scoped

/**
 * Follows the device's internet state while the app scope lives: through the default-network
 * callback when the seller's features ask for the API 24 connectivity APIs, else through the
 * connectivity broadcast. Changes are published and logged on the main thread.
 */
class RealConnectivityMonitor @Inject constructor(
  private val application: Application,
  private val connectivityManager: ConnectivityManager,
  private val statusLogger: RealConnectivityStatusLogger,
  private val features: Features,
  private val mainThreadEnforcer: ThreadEnforcer,
  private val mainContext: CoroutineContext,
) : ConnectivityMonitor, Scoped {
  /**
   * New subscribers get the latest value at once. internetState() drops repeats, so if onAvailable
   * fires for a second network while the state is already CONNECTED, subscribers see nothing new.
   */
  private val state = BehaviorRelay.create<InternetState>()
  private var mainScope: CoroutineScope? = null
  private var networkCallback: ConnectivityManager.NetworkCallback? = null
  private var receiver: BroadcastReceiver? = null

  override fun internetState(): Observable<InternetState> = state.distinctUntilChanged()

  override fun onEnterScope(scope: MortarScope) {
    mainThreadEnforcer.confine()
    mainScope = CoroutineScope(SupervisorJob() + mainContext)
    // The current state is published before any listener is registered, so subscribers have a
    // value even if no network event ever arrives.
    update(currentState())
    if (features.isEnabled(USE_API_24_NETWORK_CONNECTIVITY_APIS)) {
      val callback = object : ConnectivityManager.NetworkCallback() {
        // Neither callback re-reads capabilities; each posts its fixed state.
        override fun onAvailable(network: Network) = post(InternetState.CONNECTED)

        override fun onLost(network: Network) = post(InternetState.NOT_CONNECTED)
      }
      connectivityManager.registerDefaultNetworkCallback(callback)
      networkCallback = callback
    } else {
      val connectivityReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = update(currentState())
      }
      @Suppress("DEPRECATION")
      val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
      // Because the receiver is not exported, other apps cannot send it broadcasts; system
      // broadcasts still reach it.
      ContextCompat.registerReceiver(application, connectivityReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
      receiver = connectivityReceiver
    }
  }

  override fun onExitScope() {
    networkCallback?.let(connectivityManager::unregisterNetworkCallback)
    receiver?.let(application::unregisterReceiver)
    networkCallback = null
    receiver = null
    // Cancelling drops any posted updates that have not run yet. After this, post() does nothing,
    // because mainScope is null.
    mainScope?.cancel()
    mainScope = null
  }

  private fun currentState(): InternetState {
    val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
    // Null capabilities count as NOT_CONNECTED, as does a network that lacks the internet
    // capability.
    val connected = capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    return if (connected) InternetState.CONNECTED else InternetState.NOT_CONNECTED
  }

  /** Network callbacks come on a system thread: the change is handed to the main thread. */
  private fun post(newState: InternetState) {
    mainScope?.launch { update(newState) }
  }

  private fun update(newState: InternetState) {
    // The logger sees every update, including repeats. Only the stream from internetState()
    // filters those repeats out.
    statusLogger.logStateChange(newState)
    state.accept(newState)
  }
}
