/*
 * Seeds and clears the offline payment store with fake card payments for testing. Calls to fillDb
 * or cleanDb return at once, and the work runs in a new coroutine on the injected IO context.
 * Filling stores a fixed number of generated payments through OfflineStorage, each under a fresh
 * random key. Clearing passes an empty application id to OfflineStorage's delete call. Each result
 * is only logged at debug level, so failures never reach the caller.
 */
package com.squareup.sdk.mobilepayments.payment.offline

import com.squareup.ReaderSdkApplicationId
import com.squareup.dagger.ContributesMultibindingScoped
import com.squareup.dagger.LoggedInScope
import com.squareup.dagger.SingleIn
import com.squareup.protos.client.store_and_forward.v2payments.StoreAndForwardV2Payment
import com.squareup.sdk.mobilepayments.payment.Card
import com.squareup.sdk.mobilepayments.payment.CardPaymentDetails
import com.squareup.sdk.mobilepayments.payment.CurrencyCode
import com.squareup.sdk.mobilepayments.payment.Money
import com.squareup.sdk.mobilepayments.payment.Payment.OfflinePayment
import com.squareup.sdk.mobilepayments.payment.Payment.OfflineStatus
import com.squareup.sdk.mobilepayments.payment.Payment.SourceType
import com.squareup.sdk.mobilepayments.shared.MerchantLocationProvider
import com.squareup.thread.IO
import java.util.Date
import java.util.UUID
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logcat.LogPriority
import logcat.logcat
import mortar.MortarScope
import mortar.Scoped
import shadow.com.squareup.anvil.annotations.ContributesBinding

/**
 * One instance per LoggedInScope, exposed to injection as DbTester.
 */
@ContributesBinding(LoggedInScope::class, boundType = DbTester::class)
@ContributesMultibindingScoped(LoggedInScope::class)
@SingleIn(LoggedInScope::class)
class RealDbTester @Inject constructor(
    private val offlineStorage: OfflineStorage,
    private val merchantLocationProvider: MerchantLocationProvider,
    @ReaderSdkApplicationId private val applicationId: String?,
    @IO private val ioContext: CoroutineContext
) : DbTester, Scoped {

    /**
     * Both scope callbacks are empty, so coroutines started by fillDb or cleanDb are not cancelled
     * when the scope exits.
     */
    override fun onEnterScope(scope: MortarScope) {
    }

    override fun onExitScope() {
    }

    /**
     * Fire-and-forget: nothing orders a fill against a later clean, since each call gets its own
     * CoroutineScope.
     */
    override fun fillDb() {
        CoroutineScope(ioContext).launch {
            launchDbFill()
        }
    }

    override fun cleanDb() {
        CoroutineScope(ioContext).launch {
            launchDbClean()
        }
    }

    private suspend fun launchDbFill() {
        repeat(FILL_DB_EXECUTION_COUNT) {
            // The same UUID serves as the payment's instrument idempotency key and as the storage
            // idempotency key, so repeated fills never reuse a key.
            val idempotencyKey = UUID.randomUUID().toString()
            val offlinePayment = generateOfflineCardPayment(
                localPaymentId = idempotencyKey,
                locationId = merchantLocationProvider.merchantLocationId()
                    .let { if (it.isNullOrBlank()) LOCATION_ID else it }
            )
            val result = offlineStorage.storePayment(
                generateOfflineStorageInput(
                    offlinePayment = offlinePayment,
                    idempotencyKey = idempotencyKey,
                    applicationId = applicationId ?: APPLICATION_ID
                )
            )
            logcat(LogPriority.DEBUG) { "launchDbFill result: $result" }
        }
    }

    private suspend fun launchDbClean() {
        // Which rows go is decided inside OfflineStorage; only its result is logged.
        val result = offlineStorage.deletePaymentsWithDifferentAppId(applicationId = "")
        logcat(LogPriority.DEBUG) { "launchDbClean result: $result" }
    }

    private fun generateOfflineCardPayment(
        localPaymentId: String,
        status: OfflineStatus = OfflineStatus.QUEUED,
        locationId: String = LOCATION_ID,
        createdAt: Date = Date(),
        sourceType: SourceType = SourceType.CARD
    ): OfflinePayment =
        OfflinePayment.Builder(
            instrumentIdempotencyKey = localPaymentId,
            amountMoney = Money(
                amount = 420,
                currencyCode = CurrencyCode.USD
            ),
            status = status,
            locationId = "location_id",
            sourceType = sourceType
        )
            .id("id")
            .createdAt(createdAt)
            .updatedAt(Date())
            .tipMoney(Money(17, CurrencyCode.USD))
            .appFeeMoney(Money(1, CurrencyCode.USD))
            .locationId(locationId)
            .orderId("order_id")
            .referenceId("reference_id")
            .cardDetails(
                CardPaymentDetails.OfflineCardPaymentDetails(
                    card = Card
                        .Builder(Card.Brand.VISA, "1234")
                        .coBrand(Card.CoBrand.NONE)
                        .expirationMonth(12)
                        .expirationYear(2024)
                        .cardholderName("Joe Joe")
                        .build(),
                    entryMethod = CardPaymentDetails.EntryMethod.CONTACTLESS
                )
            )
            .build()

    /**
     * Pairs the payment and key with a payload and app id in OfflineStorageInput's positional
     * order.
     */
    private fun generateOfflineStorageInput(
        offlinePayment: OfflinePayment,
        idempotencyKey: String,
        encryptedPaymentPayload: StoreAndForwardV2Payment = ENCRYPTED_PAYMENT_PAYLOAD,
        applicationId: String = APPLICATION_ID
    ) =
        OfflineStorage.OfflineStorageInput(
            offlinePayment,
            idempotencyKey,
            encryptedPaymentPayload,
            applicationId
        )

    companion object {
        private const val FILL_DB_EXECUTION_COUNT = 5
        // One empty payload, built once and shared by every generated input.
        private val ENCRYPTED_PAYMENT_PAYLOAD = StoreAndForwardV2Payment.Builder().build()
        private const val LOCATION_ID = "locationId"
        private const val APPLICATION_ID = "applicationId"
    }
}
