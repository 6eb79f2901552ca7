package com.squareup.cdx.tmn

import com.squareup.brandaudio.RealBrandAudioPlayer
import com.squareup.cardreader.FelicaService
import com.squareup.cardreaders.RealCardreaders
import com.squareup.cardreaders.StateLoggerFactory
import com.squareup.cdx.analytics.RealEmoneyAnalyticsLogger
import com.squareup.settings.server.Features
import com.squareup.tmn.NoopTmnTimings
import com.squareup.tmn.miryo.NoOpMiryoWorkerDelayer
import javax.inject.Inject

/** Makes the workflows of transit (TMN) e-money payments; readers of this SDK do not support them yet. */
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
)

/** Plays the e-money brand sounds. */
class TmnAudioPlayer @Inject constructor(private val brandAudioPlayer: RealBrandAudioPlayer)

/** Gives TMN transactions their ids. */
class TmnTransactionIdGenerator @Inject constructor()
