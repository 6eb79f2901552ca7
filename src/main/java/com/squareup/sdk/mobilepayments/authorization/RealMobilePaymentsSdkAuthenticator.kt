/*
 * Signs a seller in from a host-supplied access token in three server steps, and signs them out.
 * authorize trades the access token for an authorization code, then the code for a session token,
 * and then signIn stores the session and fetches the account status. The first step that is not
 * Accepted ends the chain with a failure outcome, which map turns into the API result. The
 * authentication holder is the shared state: signIn and deauthorize write it, and isAuthorized
 * reads its login flow.
 */
package com.squareup.sdk.mobilepayments.authorization

import android.content.res.Resources
import com.squareup.ReaderSdkApplicationId
import com.squareup.analytics.common.AnalyticsEnvironment
import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import com.squareup.featureflags.FeatureFlagsLoginFlowIntegration
import com.squareup.featureflags.SessionToken
import com.squareup.ms.Minesweeper
import com.squareup.receiving.ReceivedResponse
import com.squareup.sdk.mobilepayments.account.status.AccountStatusInfoService
import com.squareup.sdk.mobilepayments.core.Result
import com.squareup.sdk.mobilepayments.services.auth.AuthorizationCodeRequest
import com.squareup.sdk.mobilepayments.services.auth.AuthorizeRequest
import com.squareup.sdk.mobilepayments.services.auth.MobileAuthorizationCodeService
import com.squareup.sdk.mobilepayments.services.auth.MobilePaymentsSdkAuthorizationService
import com.squareup.sdk.mobilepayments.services.auth.MultipassAppService
import com.squareup.sdk.mobilepayments.shared.analytics.MobilePaymentsSdkAnalytics
import com.squareup.sdk.mobilepayments.shared.service.toReceivedResponse
import com.squareup.thread.Computation
import com.squareup.thread.Main
import com.squareup.util.Clock
import com.squareup.util.Secret
import com.squareup.util.Unique
import io.reactivex.Scheduler
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.rx2.rxSingle

@SingleIn(AppScope::class)
class RealMobilePaymentsSdkAuthenticator @Inject constructor(
  private val res: Resources,
  unique: Unique,
  clock: Clock,
  @ReaderSdkApplicationId clientId: String,
  private val mobileAuthorizationCodeService: MobileAuthorizationCodeService,
  private val authorizationService: MobilePaymentsSdkAuthorizationService,
  private val accountStatusInfoService: AccountStatusInfoService,
  private val multipassAppService: MultipassAppService,
  private val authHolder: MobilePaymentsSdkAuthenticationHolder,
  analytics: MobilePaymentsSdkAnalytics,
  private val analyticsUpdater: AnalyticsEnvironment,
  private val minesweeperProvider: Provider<Minesweeper>,
  private val featureFlagsLoginFlowIntegration: FeatureFlagsLoginFlowIntegration,
  @Main private val mainContext: CoroutineContext,
  @Computation private val computationScheduler: Scheduler,
  private val clockSkewDetector: ClockSkewDetector,
) : MobilePaymentsSdkAuthenticator {
  override val isAuthorized: Boolean get() = authHolder.isLoggedIn.value

  /**
   * Guards against overlapping calls. It is set before the chain is built and reset by doFinally
   * on success, error or disposal.
   */
  @Volatile override var isAuthorizing = false
    private set

  override fun authorize(accessToken: String, locationId: String): Single<Result<Unit, AuthorizeErrorCode>> {
    // A second call made while one is running gets an immediate AlreadyInProgress failure and
    // leaves the running call's flag alone.
    if (isAuthorizing) return Single.just(AuthorizeFailureResult.AlreadyInProgress.toApiFailure(res))
    isAuthorizing = true
    // Nothing here runs until subscription, and subscribeOn makes that subscription happen on the
    // computation scheduler.
    return mobileAuthorizationCodeService
      .authorizationCode("Bearer $accessToken", AuthorizationCodeRequest(locationId))
      .toReceivedResponse()
      .flatMap { code ->
        if (code !is ReceivedResponse.Okay.Accepted) {
          Single.just(code.toOutcome())
        } else {
          authorizationService.authorize(AuthorizeRequest(code.response.authorizationCode))
            .toReceivedResponse()
            .flatMap { session ->
              if (session !is ReceivedResponse.Okay.Accepted) {
                Single.just(session.toOutcome())
              } else {
                signIn(session.response.sessionToken, locationId)
              }
            }
        }
      }
      .map { it.failure?.toApiFailure(res) ?: Result.Success(Unit) }
      .doFinally { isAuthorizing = false }
      .subscribeOn(computationScheduler)
  }

  /**
   * Runs only after both code exchanges are accepted. On an Accepted status it reports the server
   * time to the clock-skew detector, sets the analytics user token and signals Minesweeper before
   * loading flags. Any other status clears the holder, undoing setSession, and becomes a failure
   * outcome.
   */
  private fun signIn(token: String, locationId: String): Single<AuthorizeOutcome> {
    // The session is kept before the status call, whose client reads its bearer from the holder.
    authHolder.setSession(token, locationId)
    return accountStatusInfoService.accountStatus().flatMap { status ->
      if (status is ReceivedResponse.Okay.Accepted) {
        clockSkewDetector.onServerTime(status.response.serverTime)
        analyticsUpdater.setUserToken(status.response.merchantLocationInfo.merchantToken)
        minesweeperProvider.get().onLoggedIn()
        // Flags that fail to load keep their defaults; signing in still succeeds. They load before the
        // seller counts as signed in, so the signed-in flag targets find them stored.
        rxSingle(mainContext) {
          featureFlagsLoginFlowIntegration.loadLatestFlags(SessionToken.OAuth(Secret(token)))
          // This is the step that flips isLoggedIn to true, so isAuthorized stays false until the
          // flags are loaded.
          authHolder.setAccountStatus(status.response)
          AuthorizeOutcome(null)
        }
      } else {
        authHolder.clear()
        Single.just(status.toOutcome())
      }
    }
  }

  override fun deauthorize() {
    // With no stored session token, nothing is cleared, logged out or sent.
    val token = authHolder.sessionToken ?: return
    authHolder.clear()
    analyticsUpdater.setUserToken(null)
    minesweeperProvider.get().onLoggedOut()
    // The local session is gone whatever the server answers.
    multipassAppService.logout("Bearer $token", emptyMap())
      .subscribeOn(computationScheduler)
      .subscribe({}, {})
  }

  /**
   * Holds null for success or the reason the chain stopped, so every branch shares one Single
   * type. Any response outside the three listed error cases, such as an Okay that is not Accepted,
   * maps to ServerError.
   */
  private class AuthorizeOutcome(val failure: AuthorizeFailureResult?)

  /** A rejected token or code is the host's mistake; no answer is a network failure. */
  private fun ReceivedResponse<*>.toOutcome() = AuthorizeOutcome(
    when (this) {
      is ReceivedResponse.Error.NetworkError -> AuthorizeFailureResult.NoNetwork
      is ReceivedResponse.Error.SessionExpired, is ReceivedResponse.Error.ClientError ->
        AuthorizeFailureResult.InvalidAccessToken
      else -> AuthorizeFailureResult.ServerError
    },
  )
}
