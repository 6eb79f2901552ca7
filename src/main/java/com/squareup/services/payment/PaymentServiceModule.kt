package com.squareup.services.payment

import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

/** The payments service, on the connect host with the seller's authorization. */
@Module
abstract class PaymentServiceModule {
  companion object {
    @Provides
    @SingleIn(AppScope::class)
    fun connectV2PaymentService(retrofit: Retrofit): ConnectV2PaymentService =
      retrofit.create(ConnectV2PaymentService::class.java)
  }
}
