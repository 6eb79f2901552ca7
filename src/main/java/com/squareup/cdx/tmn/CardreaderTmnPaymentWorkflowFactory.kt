package com.squareup.cdx.tmn

import com.squareup.brandaudio.RealBrandAudioPlayer
import com.squareup.cardreader.FelicaService
import com.squareup.cardreaders.CardreaderIdentifier
import com.squareup.cardreaders.RealCardreaders
import com.squareup.cardreaders.StateLoggerFactory
import com.squareup.cdx.analytics.RealEmoneyAnalyticsLogger
import com.squareup.sdk.mobilepayments.payment.Card
import com.squareup.sdk.mobilepayments.payment.Money
import com.squareup.settings.server.Features
import com.squareup.tmn.NoopTmnTimings
import com.squareup.tmn.miryo.NoOpMiryoWorkerDelayer
import java.util.UUID
import javax.inject.Inject

/**
 * Makes the workflow of one e-money (TMN) balance check or payment on a reader. A balance check talks to the
 * e-money server over the short-timeout service, a payment over the medium one.
 */
class CardreaderTmnPaymentWorkflowFactory @Inject constructor(
  private val cardreaders: RealCardreaders,
  private val loggerFactory: StateLoggerFactory,
  private val audioPlayer: TmnAudioPlayer,
  private val felicaService: FelicaService,
  private val felicaMediumTimeoutService: FelicaService,
  private val felicaLongTimeoutService: FelicaService,
  private val tmnTimings: NoopTmnTimings,
  private val features: Features,
  private val miryoWorkerDelayer: NoOpMiryoWorkerDelayer,
  private val transactionIdGenerator: TmnTransactionIdGenerator,
  private val emoneyAnalyticsLogger: RealEmoneyAnalyticsLogger,
) {
  fun create(identifier: CardreaderIdentifier, brand: Card.Brand, amount: Money?) = CardreaderTmnPaymentWorkflow(
    identifier,
    brand,
    amount,
    cardreaders,
    if (amount == null) felicaService else felicaMediumTimeoutService,
    tmnTimings,
    transactionIdGenerator,
    loggerFactory.create("CardreaderTmnPaymentWorkflow", identifier, 0),
  )
}

/** Plays the e-money brand sounds. */
class TmnAudioPlayer @Inject constructor(private val brandAudioPlayer: RealBrandAudioPlayer)

/** Gives TMN transactions their ids. */
class TmnTransactionIdGenerator @Inject constructor() {
  fun next(): String = UUID.randomUUID().toString()
}
