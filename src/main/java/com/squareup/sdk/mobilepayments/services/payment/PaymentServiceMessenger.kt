/*
 * Declares payment-service calls for payments, proposals and EMV data; each call emits one typed
 * result through an RxJava Single instead of returning it directly.
 */
package com.squareup.sdk.mobilepayments.services.payment

import com.squareup.sdk.mobilepayments.firstparty.payment.PaymentEngineProperties
import io.reactivex.Single

interface PaymentServiceMessenger {

    fun create(parameters: CreatePaymentParameters): Single<CreatePaymentResult>

    fun get(paymentId: String): Single<GetPaymentResult>

    fun complete(parameters: CompletePaymentParameters): Single<CompletePaymentResult>

    /**
     * Takes the engine's create-payment properties, not CreatePaymentParameters.
     */
    fun createProposal(props: PaymentEngineProperties.CreatePaymentProperties): Single<CreatePaymentProposalResult>

    fun getProposal(proposalId: String): Single<GetPaymentProposalResult>

    fun setEmvData(parameters: SetEmvDataParameters): Single<SetEmvDataResult>
}
