/*
 * Fetches account status over HTTP: Retrofit builds the client once, and each call wraps the raw
 * response before mapping it to AccountStatusInfo.
 */
package com.squareup.sdk.mobilepayments.account.status

import com.squareup.receiving.ReceivedResponse
import com.squareup.sdk.mobilepayments.shared.service.toReceivedResponse
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET

/**
 * Null counts as false here and as true in orTrue.
 */
fun Boolean?.orFalse(): Boolean = this ?: false
fun Boolean?.orTrue(): Boolean = this ?: true

/** Reads the account status from the API host (the session's bearer is added by the client). */
class RealAccountStatusInfoService @Inject constructor(retrofit: Retrofit) : AccountStatusInfoService {
  private val service = retrofit.create(Service::class.java)

  /**
   * Nothing is sent until the returned Single is subscribed.
   */
  override fun accountStatus(): Single<ReceivedResponse<AccountStatusInfo>> =
    service.status().toReceivedResponse().map(ReceivedAccountStatusMapper)

  internal interface Service {
    @GET("1.0/account/status")
    fun status(): Single<Response<MobilePaymentsSdkAccountStatusResponse>>
  }
}
