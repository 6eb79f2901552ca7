package com.squareup.services.payment

import dagger.internal.Factory
import javax.inject.Provider

/**
 * Dagger factory that builds SimplePaymentService from a Provider of ConnectV2PaymentService.
 * get() resolves the provider and calls the constructor each time, so every call yields a new
 * instance.
 */
class SimplePaymentService_Factory(
  private val service: Provider<ConnectV2PaymentService>
) : Factory<SimplePaymentService> {
  override fun get(): SimplePaymentService = SimplePaymentService_Factory.newInstance(service.get())

  public companion object {
    @JvmStatic
    public fun create(service: Provider<ConnectV2PaymentService>): SimplePaymentService_Factory =
        SimplePaymentService_Factory(service)

    @JvmStatic
    public fun newInstance(service: ConnectV2PaymentService): SimplePaymentService =
        SimplePaymentService(service)
  }
}
