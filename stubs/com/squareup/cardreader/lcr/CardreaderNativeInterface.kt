// Stand-in for the reader's native library core (LCR cardreader API, SWIG/JNI) and the reader device behind it.
// It keeps the callback object it is given, answers initialize and plugged calls, and on "plugged" reports the
// comms version and, unless the reader itself must be replaced, a round trip later reader ready (the phone's own
// reader as ECR) from the values its caller set up, then the features' startup reports (on the given handler, by
// default the main looper's, as the library's own thread would; at once with null). Feature flags set are kept; a
// firmware update installed ends the need for one.
package com.squareup.cardreader.lcr

import com.squareup.cardreader.CardReaderFeature

open class CardreaderNativeInterface(
  private val callbackHandler: android.os.Handler? = android.os.Handler(android.os.Looper.getMainLooper()),
) {
  /** What the device reports once plugged. */
  var readerType = CrCardreaderType.CR_CARDREADER_READER_TYPE_T2
  var commsVersionResult = CrCommsVersionResult.CR_CARDREADER_COMMS_VERSION_RESULT_OK
  var commsVersions = Triple(1, 1, 1)
  var pluggedResult = CrCardreaderResult.CR_CARDREADER_RESULT_SUCCESS
  /** Flags the library refuses, answered with INVALID_PARAMETER. */
  var rejectedLcrFlags = emptySet<String>()
  /** The "host:port" a TCP reader listens on; null when none answers. */
  var rpcSocketAddress: String? = null

  var callback: CardReaderFeature? = null
    private set
  val lcrFeatureFlags = mutableMapOf<String, Short>()
  var plugged = false
    private set

  private fun deliver(block: () -> Unit) {
    callbackHandler?.post(block) ?: block()
  }

  private fun keep(cb: Any, ecr: Boolean = false): SWIGTYPE_p_cr_cardreader_t {
    callback = cb as CardReaderFeature
    return SWIGTYPE_p_cr_cardreader_t(ecr).also {
      it.onInstalled += { commsVersionResult = CrCommsVersionResult.CR_CARDREADER_COMMS_VERSION_RESULT_OK }
    }
  }

  open fun cardreader_initialize(backend: SWIGTYPE_p_cr_comms_backend_api_t, timer: SWIGTYPE_p_crs_timer_t, cb: Any): SWIGTYPE_p_cr_cardreader_t? =
    keep(cb)

  open fun cardreader_initialize_ecr(
    timer: SWIGTYPE_p_crs_timer_t,
    cb: Any,
    countryCode: String,
    uniqueId: String,
    isProduction: Boolean,
    interacEnabled: Boolean
  ): SWIGTYPE_p_cr_cardreader_t? = keep(cb, ecr = true)

  open fun cardreader_initialize_ecr_with_tms(
    timer: SWIGTYPE_p_crs_timer_t,
    cb: Any,
    uniqueId: String,
    tmsName: String,
    tmsData: String
  ): SWIGTYPE_p_cr_cardreader_t? = keep(cb, ecr = true)

  open fun cardreader_initialize_rpc(timer: SWIGTYPE_p_crs_timer_t, cb: Any): SWIGTYPE_p_cr_cardreader_t? = keep(cb)

  open fun cr_cardreader_notify_reader_plugged(cardreader: SWIGTYPE_p_cr_cardreader_t): CrCardreaderResult? {
    if (pluggedResult != CrCardreaderResult.CR_CARDREADER_RESULT_SUCCESS) return pluggedResult
    plugged = true
    val (transport, app, endpoint) = commsVersions
    val cb = callback!!
    deliver { cb.onCommsVersionAcquired(commsVersionResult.swigValue(), transport, app, endpoint) }
    if (commsVersionResult != CrCommsVersionResult.CR_CARDREADER_COMMS_VERSION_RESULT_CARDREADER_UPDATE_REQUIRED) {
      // The device reports ready a round trip later, then its startup state (the card in it).
      val type = if (cardreader.ecr) CrCardreaderType.CR_CARDREADER_READER_TYPE_ECR else readerType
      val ready = listOf({ cb.onReaderReady(type.swigValue()) }) + cardreader.onReady
      callbackHandler?.postDelayed({ ready.forEach { it() } }, READY_AFTER_MILLIS) ?: ready.forEach { it() }
    }
    return pluggedResult
  }

  open fun cr_cardreader_notify_reader_unplugged(cardreader: SWIGTYPE_p_cr_cardreader_t): CrCardreaderResult? {
    plugged = false
    return CrCardreaderResult.CR_CARDREADER_RESULT_SUCCESS
  }

  open fun cr_cardreader_term(cardreader: SWIGTYPE_p_cr_cardreader_t): CrCardreaderResult? =
    CrCardreaderResult.CR_CARDREADER_RESULT_SUCCESS

  open fun cr_cardreader_free(cardreader: SWIGTYPE_p_cr_cardreader_t): CrCardreaderResult? {
    callback = null
    return CrCardreaderResult.CR_CARDREADER_RESULT_SUCCESS
  }

  open fun cleanup_jni_resources_cardreader(cardreader: SWIGTYPE_p_cr_cardreader_t) = Unit

  open fun cr_cardreader_set_crypto_api(cardreader: SWIGTYPE_p_cr_cardreader_t, api: CrsSecureSessionCommsApi) = Unit

  open fun system_set_lcr_feature_flag(cardreader: SWIGTYPE_p_cr_cardreader_t, name: String, enabled: Short): CrCardreaderResult? {
    if (name in rejectedLcrFlags) return CrCardreaderResult.CR_CARDREADER_RESULT_INVALID_PARAMETER
    lcrFeatureFlags[name] = enabled
    return CrCardreaderResult.CR_CARDREADER_RESULT_SUCCESS
  }

  open fun cardreader_connect_rpc_socket(address: String, port: Int): Boolean = rpcSocketAddress == "$address:$port"

  open fun cardreader_connect_rpc_ipc(): Boolean = true

  open fun process_rpc_callback() = Unit

  open fun process_ecr_callback() = Unit

  companion object {
    /** How long after its comms version the device reports ready (a Bluetooth round trip). */
    const val READY_AFTER_MILLIS = 50L
  }
}
