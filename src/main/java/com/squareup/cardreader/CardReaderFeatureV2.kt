/*
 * Creates the native card reader (LCR) handle in one of three modes (Standard, Ecr or Rpc), keeps
 * it, and passes native callbacks back to the POS. Requests come in through handleMessage.
 * Initialization must succeed first, because plug notification, feature flags and crypto setup all
 * read featurePointer, and only a successful initialize assigns it. Results go back to the caller
 * and, in many cases, also to posSender. The native side calls the override callbacks, which
 * convert raw ints to enums and forward them to the POS. resetIfInitialized tears the handle down
 * in the order unplug, term, JNI cleanup, free.
 */
package com.squareup.cardreader

import android.os.Handler
import com.squareup.cardreader.lcr.CardreaderNativeInterface
import com.squareup.cardreader.lcr.CrCardreaderResult
import com.squareup.cardreader.lcr.CrCardreaderResult.CR_CARDREADER_RESULT_SUCCESS
import com.squareup.cardreader.lcr.CrCardreaderType
import com.squareup.cardreader.lcr.CrCommsVersionResult
import com.squareup.cardreader.lcr.CrsSecureSessionCommsApi
import com.squareup.cardreader.lcr.LogNativeInterface
import com.squareup.cardreader.lcr.SWIGTYPE_p_cr_cardreader_t
import com.squareup.cardreaders.EcrCustomTmsCache
import com.squareup.environment.EnvironmentResolver
import com.squareup.features.buyer.AvailableBuyerFeature
import com.squareup.features.buyer.SharedBuyerFeatures
import java.util.Locale
import logcat.LogPriority
import logcat.logcat

/** A [ReaderMessage] feature which sets up the LCR and that's it */
class CardReaderFeatureV2(
  private val posSender: SendsToPos<CardReaderFeatureOutput>,
  private val timerProvider: TimerPointerProvider,
  private val backendProvider: BackendPointerProvider,
  private val cardreaderNative: CardreaderNativeInterface,
  private val logNative: LogNativeInterface,
  private val installationId: String,
  private val environmentResolver: EnvironmentResolver,
  private val ecrCustomTmsCache: EcrCustomTmsCache,
  /**
   * Handler on which RPC callbacks are processed.
   */
  private val lcrHandler: Handler,
  private val features: SharedBuyerFeatures
) : CardreaderPointerProvider,
  CanReset,
  CardReaderFeature,
  ReaderMessageHandler<CardReaderFeatureMessage, Unit, ReaderMessage.ReaderOutput>,
  TransportSecurityCardreaderPointerProvider {
  /**
   * Assigned only by a successful initialize. Because it is lateinit, reading it earlier throws,
   * so reset and setCryptoApi check isInitialized first.
   */
  private lateinit var featurePointer: SWIGTYPE_p_cr_cardreader_t

  /**
   * Lets other features reach the shared native handle; this throws if initialize has not yet
   * succeeded.
   */
  override fun cardreaderPointer(): SWIGTYPE_p_cr_cardreader_t {
    return featurePointer
  }

  override fun handleMessage(
    message: CardReaderFeatureMessage,
    context: Unit?
  ): ReaderMessage.ReaderOutput {
    // Initialization and flag results are always sent to the POS as well as returned. The plug
    // path only sends failures and returns Success otherwise.
    return when (message) {
      is CardReaderFeatureMessage.InitializeCardReaderFeature -> initialize(message)
        .also(posSender::sendResponseToPos)
      is CardReaderFeatureMessage.NotifyReaderPlugged -> {
        connectTransport(message)
      }
      CardReaderFeatureMessage.ProcessEcrCallback -> {
        // Runs the pending native ECR callback work on the calling thread; onEcrCallbackRecvd
        // itself only notifies the POS.
        cardreaderNative.process_ecr_callback()
        ReaderMessage.ReaderOutput.Success(message)
      }
      is CardReaderFeatureMessage.SetLcrFeatureFlags -> setLcrFeatureFlags(
        message.featureFlags
      ).let {
        // On failure this reports the first failing native result, converted to the POS result
        // enum.
        if (it == CR_CARDREADER_RESULT_SUCCESS) {
          CardReaderFeatureOutput.LcrFeatureFlagsSuccess
        } else {
          CardReaderFeatureOutput.LcrFeatureFlagsFailed(
            LcrEnumUtilities.toPosEnum(it)
          )
        }
      }.also(posSender::sendResponseToPos)
    }
  }

  /**
   * Expects "host:port" with a numeric port. It makes up to 5 attempts and sleeps 300 ms after
   * each failure, so five failures block the caller for about 5 × 300 = 1500 ms before returning
   * false.
   */
  private fun connectRpcSocket(hostName: String): Boolean {
    val (ipAddress, port) = hostName.split(":")
    for (i in 0 until RPC_SOCKET_CONNECTION_RETRY_COUNT) {
      if (cardreaderNative.cardreader_connect_rpc_socket(
          ipAddress,
          port.toInt()
        )
      ) {
        return true
      }
      Thread.sleep(RPC_SOCKET_CONNECTION_SLEEP_MS)
    }
    return false
  }

  private fun connectTransport(message: CardReaderFeatureMessage.NotifyReaderPlugged): ReaderMessage.ReaderOutput {
    // Ecr and Standard tell the native handle a reader was plugged. Rpc opens a TCP socket when a
    // host name is given and falls back to IPC otherwise.
    return when (val initialize = message.initializeType) {
      is CardReaderFeatureMessage.InitializeType.Ecr, CardReaderFeatureMessage.InitializeType.Standard -> {
        notifyReaderPlugged(message)
      }
      is CardReaderFeatureMessage.InitializeType.Rpc -> {
        val tcpHostName = initialize.tcpHostName
        if (tcpHostName != null) {
          connectTcpReader(message)
        } else {
          connectRpcReader(message)
        }
      }
    }
  }

  private fun notifyReaderPlugged(message: CardReaderFeatureMessage.NotifyReaderPlugged): ReaderMessage.ReaderOutput {
    // Needs featurePointer, so initialize must have succeeded before a plug message arrives.
    val result = cardreaderNative.cr_cardreader_notify_reader_plugged(featurePointer)

    return if (result != CR_CARDREADER_RESULT_SUCCESS) {
      // The native result is a platform type, so it is asserted non-null before conversion; the
      // failure is also pushed to the POS.
      CardReaderFeatureOutput.ReaderPluggedFailed(LcrEnumUtilities.toPosEnum(result!!))
        .also(posSender::sendResponseToPos)
    } else {
      ReaderMessage.ReaderOutput.Success(message)
    }
  }

  private fun connectTcpReader(message: CardReaderFeatureMessage.NotifyReaderPlugged): ReaderMessage.ReaderOutput {
    // The cast and the !! hold because connectTransport calls this only for Rpc with a non-null
    // tcpHostName.
    return if (connectRpcSocket(
        (message.initializeType as CardReaderFeatureMessage.InitializeType.Rpc).tcpHostName!!
      )
    ) {
      ReaderMessage.ReaderOutput.Success(message)
    } else {
      // Once every retry has failed, the socket failure is reported as a comms error.
      CardReaderFeatureOutput.ReaderPluggedFailed(
        CardReaderFeatureOutput.CardreaderResult.CardreaderResultCommsError
      ).also(posSender::sendResponseToPos)
    }
  }

  private fun connectRpcReader(message: CardReaderFeatureMessage.NotifyReaderPlugged): ReaderMessage.ReaderOutput {
    return if (cardreaderNative.cardreader_connect_rpc_ipc()) {
      ReaderMessage.ReaderOutput.Success(message)
    } else {
      CardReaderFeatureOutput.ReaderPluggedFailed(
        CardReaderFeatureOutput.CardreaderResult.CardreaderResultCommsError
      ).also(posSender::sendResponseToPos)
    }
  }

  /**
   * Sets native logging before creating the handle. A null handle from any native init call, or a
   * missing country code, returns NotInitialized and leaves featurePointer unassigned.
   */
  private fun initialize(message: CardReaderFeatureMessage.InitializeCardReaderFeature): CardReaderFeatureOutput {
    logNative.set_logging_enabled(message.nativeLoggingEnabled)

    val pointer = when (val initializeType = message.initializeType) {
      CardReaderFeatureMessage.InitializeType.Standard -> {
        cardreaderNative.cardreader_initialize(
          backendProvider.backendPointer(), timerProvider.timerPointer(), this
        )
      }
      is CardReaderFeatureMessage.InitializeType.Ecr -> {
        // Example: "ab12-cd34-ef56-7890" loses its dashes, keeps the first 14 characters
        // "ab12cd34ef5678", is uppercased, and gets the prefix, giving "ECAB12CD34EF5678". The id
        // is at most 16 characters.
        val ecrUniqueId = "EC${installationId.replace("-", "")
          .take(14)
          .uppercase(Locale.US)}"
        // A cached custom TMS takes precedence over the country-code path. The getter is called
        // again for each field, and each !! relies on it still returning non-null.
        if (ecrCustomTmsCache.getEcrCustomTms() != null) {
          logcat(LogPriority.DEBUG) {
            String.format(
              Locale.US,
              "Initializing ecr with custom tms: %s",
              ecrCustomTmsCache.getEcrCustomTms()
            )
          }
          cardreaderNative.cardreader_initialize_ecr_with_tms(
            timerProvider.timerPointer(),
            this,
            ecrUniqueId,
            ecrCustomTmsCache.getEcrCustomTms()!!.tmsName,
            ecrCustomTmsCache.getEcrCustomTms()!!.tmsData
          )
        } else {
          logcat(LogPriority.DEBUG) { "Initializing ecr" }

          // Without an account country code, initialize returns the failure directly. Otherwise
          // the production flag and the Interac buyer feature are passed to the native init.
          initializeType.accountCountryCode?.let { countryCode ->
            cardreaderNative.cardreader_initialize_ecr(
              timerProvider.timerPointer(),
              this,
              countryCode,
              ecrUniqueId,
              environmentResolver.isProduction,
              features.isEnabled(AvailableBuyerFeature.ECR_ENABLE_INTERAC)
            )
          } ?: return CardReaderFeatureOutput.OnCardReaderFeatureFailed(
            CardReaderFeatureOutput.CardreaderResult.CardreaderResultNotInitialized
          )
        }
      }
      is CardReaderFeatureMessage.InitializeType.Rpc -> cardreaderNative.cardreader_initialize_rpc(
        timerProvider.timerPointer(), this
      )
    } ?: return CardReaderFeatureOutput.OnCardReaderFeatureFailed(
      CardReaderFeatureOutput.CardreaderResult.CardreaderResultNotInitialized
    )
    // Reached only with a non-null handle.
    featurePointer = pointer

    return CardReaderFeatureOutput.OnCardReaderFeatureInitialized
  }

  /**
   * Does nothing if initialize never succeeded.
   */
  override fun resetIfInitialized() {
    if (this::featurePointer.isInitialized) {
      cardreaderNative.cr_cardreader_notify_reader_unplugged(featurePointer)
      cardreaderNative.cr_cardreader_term(featurePointer)
      cardreaderNative.cleanup_jni_resources_cardreader(featurePointer)
      cardreaderNative.cr_cardreader_free(featurePointer)
    }
  }

  /**
   * Ignored without any error if called before initialize has succeeded.
   */
  override fun setCryptoApi(secureSessionCommsApi: CrsSecureSessionCommsApi) {
    if (this::featurePointer.isInitialized) {
      cardreaderNative.cr_cardreader_set_crypto_api(
        featurePointer,
        secureSessionCommsApi
      )
    }
  }

  /**
   * The native side passes the reader type as a raw int, which swigToEnum maps to the generated
   * enum before it is converted for the POS.
   */
  override fun onReaderReady(readerType: Int) {
    CrCardreaderType.swigToEnum(readerType).let {
      posSender.sendResponseToPos(CardReaderFeatureOutput.OnReaderReady(LcrEnumUtilities.toPosEnum(it)))
    }
  }

  override fun onReaderError() {
    posSender.sendResponseToPos(CardReaderFeatureOutput.OnReaderError)
  }

  override fun onCommsVersionAcquired(
    resultValue: Int,
    transportVersion: Int,
    appVersion: Int,
    endpointVersion: Int
  ) {
    CrCommsVersionResult.swigToEnum(resultValue).let {
      posSender.sendResponseToPos(
        CardReaderFeatureOutput.OnCommsVersionAcquired(
          LcrEnumUtilities.toPosEnum(it),
          transportVersion,
          appVersion,
          endpointVersion
        )
      )
    }
  }

  override fun reportError(endPoint: Int, message: String) {
    posSender.sendResponseToPos(CardReaderFeatureOutput.OnReportError(endPoint, message))
  }

  /**
   * Native signals arrival from its own thread, and processing is posted to lcrHandler so RPC
   * callbacks run on that handler's thread.
   */
  override fun onRpcCallbackRecvd() {
    lcrHandler.post {
      cardreaderNative.process_rpc_callback()
    }
  }

  override fun onEcrCallbackRecvd() {
    posSender.sendResponseToPos(CardReaderFeatureOutput.OnEcrCallbackRecvd)
  }

  /**
   * Applies flags in map iteration order and stops at the first failure, so flags set earlier stay
   * applied. An empty map returns success without any native call.
   */
  private fun setLcrFeatureFlags(featureFlags: Map<String, Boolean>): CrCardreaderResult {
    for (flag in featureFlags) {
      val result = cardreaderNative.system_set_lcr_feature_flag(
        featurePointer, flag.key,
        if (flag.value) ENABLED else DISABLED
      )
      if (result != CR_CARDREADER_RESULT_SUCCESS) {
        return result!!
      }
    }

    return CR_CARDREADER_RESULT_SUCCESS
  }

  private companion object {
    /**
     * The native flag setter takes a Short, where 1 means on and 0 means off.
     */
    const val ENABLED: Short = 1
    const val DISABLED: Short = 0

    const val RPC_SOCKET_CONNECTION_RETRY_COUNT: Short = 5
    const val RPC_SOCKET_CONNECTION_SLEEP_MS: Long = 300
  }
}
