/*
 * Adapts the authenticator's Rx authorization to the SDK's callback API. authorize wraps the host
 * callback with analytics and the UI-thread poster, subscribes to the authenticator's Single, and
 * returns the wrapper as the reference. Every subscription goes into one CompositeDisposable,
 * which deauthorize and scope exit clear.
 */
package com.squareup.sdk.mobilepayments.authorization

import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import com.squareup.sdk.mobilepayments.core.Callback
import com.squareup.sdk.mobilepayments.core.CallbackReference
import com.squareup.sdk.mobilepayments.core.CallbackWrapper.Companion.wrap
import com.squareup.sdk.mobilepayments.core.Result
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics
import com.squareup.sdk.mobilepayments.shared.android.MessagePoster
import com.squareup.sdk.mobilepayments.shared.android.UiThreadHandler
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import mortar.MortarScope
import mortar.Scoped

/** Authorizes through the authenticator and reports each result on the UI thread. */
@SingleIn(AppScope::class)
class RealAuthorizationManager @Inject constructor(
  private val authenticator: MobilePaymentsSdkAuthenticator,
  @UiThreadHandler private val uiHandler: MessagePoster,
  private val analytics: MobilePaymentsSdkAnalytics,
) : AuthorizationManager, Scoped {
  private val calls = CompositeDisposable()

  /**
   * Built fresh from the authenticator on each read, so it is a snapshot, not a live view.
   */
  override val authorizationState: AuthorizationState
    get() = AuthorizationState(authenticator.isAuthorized, authenticator.isAuthorizing)

  override fun authorize(
    accessToken: String,
    locationId: String,
    callback: Callback<Result<Unit, AuthorizeErrorCode>>,
  ): CallbackReference {
    val wrapper = callback.wrap("authorize", analytics, uiHandler)
    calls.add(authenticator.authorize(accessToken, locationId).subscribe { result -> wrapper.onResult(result) })
    return wrapper
  }

  /** Drops any running authorization (its callback is not called) and signs out. */
  override fun deauthorize() {
    // Calling clear rather than dispose leaves the composite usable for later authorize calls.
    // Disposing the pending Single also runs the authenticator's doFinally, so isAuthorizing drops
    // back to false.
    calls.clear()
    authenticator.deauthorize()
  }

  override fun onEnterScope(scope: MortarScope) = Unit

  override fun onExitScope() = calls.clear()
}
