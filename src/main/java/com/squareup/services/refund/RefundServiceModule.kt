package com.squareup.services.refund

import com.squareup.dagger.AppScope
import com.squareup.dagger.SingleIn
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

/** The refunds service, on the connect host with the seller's authorization. */
@Module
abstract class RefundServiceModule {
  companion object {
    @Provides
    @SingleIn(AppScope::class)
    fun connectV2RefundService(retrofit: Retrofit): ConnectV2RefundService =
      retrofit.create(ConnectV2RefundService::class.java)
  }
}
