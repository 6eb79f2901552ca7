package com.squareup.sdk.mobilepayments.payment.engine

import com.squareup.qrpushpayments.state.PushPaymentBuyer
import com.squareup.sdk.mobilepayments.cardreader.CardEntryMethod
import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod.InternalPaymentMethodTag
import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod.InternalPaymentMethodTag.CardOnFileEntryMethodTag
import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod.InternalPaymentMethodTag.CashEntryMethodTag
import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod.InternalPaymentMethodTag.ExternalEntryMethodTag
import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod.InternalPaymentMethodTag.HouseAccountEntryMethodTag
import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod.InternalPaymentMethodTag.ManualEntryAuthorizationMethodTag
import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod.InternalPaymentMethodTag.ManualEntryMethodTag.ManualCreditCardTag
import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod.InternalPaymentMethodTag.QrScanAuthorizationMethodTag
import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod.InternalPaymentMethodTag.QrScanMethodTag.CashAppQrTag
import com.squareup.sdk.mobilepayments.firstparty.payment.InternalAlternatePaymentMethod.InternalPaymentMethodTag.QrScanMethodTag.PayPayQrTag
import com.squareup.sdk.mobilepayments.payment.AdditionalPaymentMethod
import com.squareup.sdk.mobilepayments.payment.Card
import com.squareup.sdk.mobilepayments.payment.ExternalPaymentDetails
import com.squareup.sdk.mobilepayments.payment.Money
import kotlinx.coroutines.flow.Flow

internal sealed class PaymentEngineRendering {

    /**
     * Every rendering state exposes the alternate payment methods alongside its own handlers.
     */
    abstract val alternateMethods: List<PaymentMethod>

    /**
     * Each option carries its tag and whether it can be offered offline. Only RecordCashPayment
     * and RecordExternalTender pass true; every other method is online-only.
     */
    sealed class PaymentMethod(
        val tag: InternalPaymentMethodTag,
        val availableOffline: Boolean
    ) {
        // The caller supplies the tag here and in ManualEntryAuthorization. The QR, cash,
        // external, card-on-file and house-account methods fix their tag in the subclass.
        class ManualEntry(
            tag: ManualCreditCardTag,
            val trigger: () -> Unit
        ) : PaymentMethod(tag, false)

        class ManualEntryAuthorization(
            tag: ManualEntryAuthorizationMethodTag,
            val trigger: (Card, ByteArray) -> Unit
        ) : PaymentMethod(tag, false)

        class PayPayQrScan(
            val trigger: (AdditionalPaymentMethod.Type) -> Unit
        ) : PaymentMethod(PayPayQrTag, false)

        class CashAppQrScan(
            val trigger: (AdditionalPaymentMethod.Type) -> Unit
        ) : PaymentMethod(CashAppQrTag, false)

        class QrCodeAuthorization(
            val trigger: (PushPaymentBuyer) -> Unit
        ) : PaymentMethod(QrScanAuthorizationMethodTag, false)

        class RecordCashPayment(
            val trigger: (Money) -> Unit
        ) : PaymentMethod(CashEntryMethodTag, true)

        class RecordExternalTender(
            val trigger: (ExternalPaymentDetails) -> Unit
        ) : PaymentMethod(ExternalEntryMethodTag, true)

        class RecordCardOnFilePayment(
            val trigger: (customerID: String, cardID: String) -> Unit
        ) : PaymentMethod(CardOnFileEntryMethodTag, false)

        class RecordHouseAccountPayment(
            val trigger: (customerID: String, houseAccountCredential: String) -> Unit
        ) : PaymentMethod(HouseAccountEntryMethodTag, false)
    }

    /**
     * cardEntryMethods is a Flow, so the set of card entry methods can change while this rendering
     * is shown. Collectors should not treat the first emission as final.
     */
    data class Starting(
        val cancelHandler: () -> Unit,
        val restartNfcHandler: () -> Unit,
        val cardEntryMethods: Flow<Set<CardEntryMethod>>,
        override val alternateMethods: List<PaymentMethod>
    ) : PaymentEngineRendering()

    /**
     * resultHandler takes the shadow.com.squareup.Card type, not the payment Card used by
     * ManualEntryAuthorization.
     */
    data class ManualEntryInProgress(
        val cancelHandler: () -> Unit,
        val resultHandler: (shadow.com.squareup.Card, Boolean) -> Unit,
        override val alternateMethods: List<PaymentMethod>
    ) : PaymentEngineRendering()
}
