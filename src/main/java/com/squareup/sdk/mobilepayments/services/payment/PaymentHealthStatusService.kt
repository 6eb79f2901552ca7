package com.squareup.sdk.mobilepayments.services.payment

import com.squareup.settings.server.Features
import com.squareup.settings.server.Features.Feature.FORCE_FAILED_PAYMENT_SERVER_HEALTH_CHECK
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Whether the payment server can take payments now. */
interface PaymentHealthStatusService {
  fun isHealthy(): Flow<Boolean>
}

/** Healthy unless the server's features force the health check to fail. */
class FeatureFlagPaymentHealthStatusService @Inject constructor(
  private val features: Features
) : PaymentHealthStatusService {
  override fun isHealthy(): Flow<Boolean> =
    features.latest(FORCE_FAILED_PAYMENT_SERVER_HEALTH_CHECK).map { !it }
}
