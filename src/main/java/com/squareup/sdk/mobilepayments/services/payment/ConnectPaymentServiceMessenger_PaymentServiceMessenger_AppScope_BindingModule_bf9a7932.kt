/*
 * Dagger module contributed to AppScope that binds ConnectPaymentServiceMessenger wherever
 * PaymentServiceMessenger is injected.
 */
package com.squareup.sdk.mobilepayments.services.payment

import com.squareup.dagger.AppScope

import dagger.Binds
import dagger.Module

import shadow.com.squareup.anvil.annotations.ContributesTo
import shadow.com.squareup.anvil.annotations.internal.InternalBindingMarker

@Module
@ContributesTo(AppScope::class)
@InternalBindingMarker(
    rank = -2147483648,
    isMultibinding = false,
    originClass = ConnectPaymentServiceMessenger::class,
)
interface ConnectPaymentServiceMessenger_PaymentServiceMessenger_AppScope_BindingModule_bf9a7932 {
  @Binds
  fun bindPaymentServiceMessenger(
    real: ConnectPaymentServiceMessenger,
  ): PaymentServiceMessenger
}
