/*
 * Combines the device's internet state with the payment service's health into one boolean flow,
 * true only while the internet is CONNECTED and the service reports healthy. The real monitor
 * starts collecting when its Mortar scope is entered, on a coroutine scope built on the IO
 * context, and writes each combined value into isHealthy. Leaving the scope cancels that
 * collection and forces the value back to false.
 */
package com.squareup.sdk.mobilepayments.payment.offline

import com.squareup.connectivity.ConnectivityMonitor
import com.squareup.connectivity.InternetState.CONNECTED
import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import com.squareup.sdk.mobilepayments.services.payment.PaymentHealthStatusService
import com.squareup.sdk.mobilepayments.services.queuebert.QueuebertService
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics
import com.squareup.thread.IO
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import mortar.MortarScope
import mortar.Scoped
import shadow.com.squareup.anvil.annotations.ContributesBinding

/** Whether payments can go to the server now, or must be stored offline. */
interface NetworkAndSystemHealthMonitor {
  /** True while the device is online and the payment server is healthy. */
  val isHealthy: StateFlow<Boolean>
}

@SingleIn(AppScope::class)
@ContributesBinding(AppScope::class)
class RealNetworkAndSystemHealthMonitor @Inject constructor(
  private val connectivityMonitor: ConnectivityMonitor,
  @IO private val ioContext: CoroutineContext,
  queuebertService: QueuebertService,
  private val paymentHealthStatusService: PaymentHealthStatusService,
  analytics: MobilePaymentsSdkAnalytics
) : NetworkAndSystemHealthMonitor, Scoped {
  /**
   * Starts false and stays false until both sources have emitted at least once, because combine
   * waits for a first value from each.
   */
  override val isHealthy = MutableStateFlow(false)
  private var scope: CoroutineScope? = null

  override fun onEnterScope(scope: MortarScope) {
    // A fresh coroutine scope for each entry, kept so onExitScope can cancel the collection it
    // runs.
    this.scope = CoroutineScope(ioContext).apply {
      launch {
        connectivityMonitor.internetState().asFlow()
          .combine(paymentHealthStatusService.isHealthy()) { internet, healthy -> internet == CONNECTED && healthy }
          .collect { isHealthy.value = it }
      }
    }
  }

  override fun onExitScope() {
    scope?.cancel()
    // Reset after cancelling so readers don't keep the last healthy value once nothing updates it.
    isHealthy.value = false
  }
}
