/*
 * Serves the host's request for stored offline payments. `getPayments` fails at once when there is
 * no merchant location. Otherwise it launches a coroutine that reads the stored payments from
 * `UploadCoordinator` and maps the storage result to the API `Result`. Every outcome, success or
 * failure, goes through `messagePoster`. The coroutine scope lives until Mortar calls
 * `onExitScope`.
 */
package com.squareup.sdk.mobilepayments.payment.manager

import android.content.res.Resources
import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import com.squareup.sdk.mobilepayments.builder.R
import com.squareup.sdk.mobilepayments.core.Callback
import com.squareup.sdk.mobilepayments.core.Result
import com.squareup.sdk.mobilepayments.payment.OfflinePaymentQueue
import com.squareup.sdk.mobilepayments.payment.Payment.OfflinePayment
import com.squareup.sdk.mobilepayments.payment.PaymentErrorCode
import com.squareup.sdk.mobilepayments.payment.offline.OfflineStorage.OfflineStorageResult.StorageError
import com.squareup.sdk.mobilepayments.payment.offline.OfflineStorage.OfflineStorageResult.StorageSuccess
import com.squareup.sdk.mobilepayments.payment.offline.UploadCoordinator
import com.squareup.sdk.mobilepayments.shared.MerchantLocationProvider
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics
import com.squareup.sdk.mobilepayments.shared.android.MessagePoster
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import mortar.MortarScope
import mortar.Scoped

/** The host's view of the payments stored offline; results are handed back on the main thread. */
@SingleIn(AppScope::class)
class RealOfflinePaymentQueue @Inject constructor(
  analytics: MobilePaymentsSdkAnalytics,
  private val messagePoster: MessagePoster,
  private val res: Resources,
  private val merchantLocationProvider: MerchantLocationProvider,
  private val uploadCoordinator: UploadCoordinator
) : OfflinePaymentQueue, Scoped {
  /**
   * With `Dispatchers.Unconfined`, a launch runs on the caller's thread until it first suspends,
   * then resumes on whatever thread resumes it; posting through `messagePoster` is what puts the
   * result on the main thread. With `SupervisorJob`, one failed read does not cancel the scope for
   * later calls.
   */
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)

  /**
   * Nothing is set up when the scope is entered; the coroutine scope already exists.
   */
  override fun onEnterScope(scope: MortarScope) {
  }

  override fun onExitScope() {
    // Stops pending reads, and their callbacks are not posted. A cancelled scope starts no new
    // coroutines.
    scope.cancel()
  }

  override fun getPayments(callback: Callback<Result<List<OfflinePayment>, PaymentErrorCode>>) {
    // Checked before launching, so a missing location reports `NOT_AUTHORIZED` without touching
    // storage.
    if (merchantLocationProvider.merchantLocationId() == null) {
      return post(callback, failure(PaymentErrorCode.NOT_AUTHORIZED, R.string.mpsdk_not_authorized_message, ""))
    }
    scope.launch {
      // `StorageError`'s message becomes the debug message; the user-facing message comes from the
      // string resource.
      val result = when (val stored = uploadCoordinator.getPayments()) {
        is StorageSuccess -> Result.Success(stored.parameters)
        is StorageError -> failure(PaymentErrorCode.USAGE_ERROR, R.string.mpsdk_offline_queue_unavailable, stored.message)
      }
      // Runs after the read completes, possibly on the thread that resumed the coroutine.
      post(callback, result)
    }
  }

  /**
   * `message` is a string resource id, resolved through `res` when the failure is built.
   */
  private fun failure(code: PaymentErrorCode, message: Int, debugMessage: String) =
    Result.Failure(code, res.getString(message), debugMessage)

  private fun post(
    callback: Callback<Result<List<OfflinePayment>, PaymentErrorCode>>,
    result: Result<List<OfflinePayment>, PaymentErrorCode>
  ) = messagePoster.post { callback.onResult(result) }
}
