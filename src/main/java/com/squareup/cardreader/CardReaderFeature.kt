package com.squareup.cardreader

import com.squareup.cardreader.lcr.CrsSecureSessionCommsApi
import com.squareup.cardreader.lcr.SWIGTYPE_p_cr_cardreader_t
import com.squareup.cardreader.lcr.SWIGTYPE_p_cr_comms_backend_api_t
import com.squareup.cardreader.lcr.SWIGTYPE_p_crs_timer_t

/** The native library's callbacks into the core reader feature. */
interface CardReaderFeature {
  fun onReaderReady(readerType: Int)
  fun onReaderError()
  fun onCommsVersionAcquired(resultValue: Int, transportVersion: Int, appVersion: Int, endpointVersion: Int)
  fun reportError(endPoint: Int, message: String)
  fun onRpcCallbackRecvd()
  fun onEcrCallbackRecvd()
}

/** Handles one kind of [ReaderMessage.ReaderInput]. */
interface ReaderMessageHandler<in M, in C, out O> {
  fun handleMessage(message: M, context: C?): O
}

/** Handles inputs that need no work: answers them with success. */
object NoOpMessageHandler : ReaderMessageHandler<ReaderMessage.ReaderInput, Any, ReaderMessage.ReaderOutput> {
  override fun handleMessage(message: ReaderMessage.ReaderInput, context: Any?) = ReaderMessage.ReaderOutput.Success(message)
}

/** Passes a feature's outputs on to the POS. */
fun interface SendsToPos<in T> {
  fun sendResponseToPos(message: T)
}

interface TimerPointerProvider {
  fun timerPointer(): SWIGTYPE_p_crs_timer_t
}

interface BackendPointerProvider {
  fun backendPointer(): SWIGTYPE_p_cr_comms_backend_api_t
}

interface CardreaderPointerProvider {
  fun cardreaderPointer(): SWIGTYPE_p_cr_cardreader_t
}

/** Lets the transport-security feature hand its crypto API to the core reader. */
interface TransportSecurityCardreaderPointerProvider {
  fun setCryptoApi(secureSessionCommsApi: CrsSecureSessionCommsApi)
}

/** A feature that frees its native resources if it was set up. */
interface CanReset {
  fun resetIfInitialized()
}
