package com.squareup.cardreaders

import com.squareup.cardreader.lcr.CrCardreaderType
import com.squareup.cardreader.lcr.CrCommsVersionResult
import com.squareup.cardreader.lcr.CrTamperStatus
import com.squareup.gson.WireGsonProvider
import com.squareup.sdk.mobilepayments.testserver.LocalPaymentServer
import com.squareup.server.DamagedReaderService
import com.squareup.server.StandardResponseCallAdapterFactory
import com.squareup.workflow1.renderWorkflowIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import com.squareup.cardreader.lcr.CardreaderNativeInterface
import java.time.Duration
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@RunWith(RobolectricTestRunner::class)
class LcrInitializationWorkflowTest {
  private val scope = CoroutineScope(Dispatchers.Unconfined)
  private val server = LocalPaymentServer().start()
  private val graph = ReaderTestGraph()
  private val params = CardreaderInitParameters(
    mcc = 5999, currencyCode = 840, canUseR6 = false, accountCountryCode = "US", merchantToken = "M-LOCAL-1",
    eligibleForSquareCardProcessing = true, lcrFlags = mapOf("lcr_flag" to true), firmwareFlags = mapOf("fw_flag" to false),
  )

  private fun damagedReaderService(): DamagedReaderService {
    val token = server.sessionFor()
    val client = OkHttpClient.Builder()
      .addInterceptor { c -> c.proceed(c.request().newBuilder().header("Authorization", "Bearer $token").build()) }
      .build()
    return Retrofit.Builder().baseUrl(server.baseUrl).client(client)
      .addConverterFactory(GsonConverterFactory.create(WireGsonProvider.gson()))
      .addCallAdapterFactory(StandardResponseCallAdapterFactory()).build()
      .create(DamagedReaderService::class.java)
  }

  private fun initialize(): List<LcrInitOutput> {
    val outputs = mutableListOf<LcrInitOutput>()
    val workflow = LcrInitializationWorkflow(
      graph.messenger, params, damagedReaderService(),
      graph.loggerFactory.create("LcrInitializationWorkflow", graph.identifier, graph.connectionId.id),
      LcrReaderTypeProvider(), nativeLoggingEnabled = false,
    )
    renderWorkflowIn(workflow, scope, MutableStateFlow(graph.identifier)) { outputs += it }
    // The device reports ready a round trip after its comms version.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CardreaderNativeInterface.READY_AFTER_MILLIS))
    return outputs
  }

  @After fun stop() {
    scope.cancel()
    server.close()
  }

  @Test fun tamperedReaderIsReportedToTheServer() {
    graph.cardreaderNative.readerType = CrCardreaderType.CR_CARDREADER_READER_TYPE_T2
    graph.tamperNative.tamperStatus = CrTamperStatus.CR_TAMPER_STATUS_TAMPERED
    graph.tamperNative.tamperData = byteArrayOf(1, 2, 3)

    assertEquals(listOf(LcrInitOutput.Tampered(com.squareup.cardreader.CardreaderType.T2)), initialize())
    val report = server.uploads("/1.0/tarkin/report-damaged-reader").single().asJsonObject
    assertEquals("M-LOCAL-1", report["merchant_token"].asString)
    assertEquals("T2", report["reader_type"].asString)
  }

  @Test fun aReaderNeedingAnUpdateOrRefusingFlagsFails() {
    graph.cardreaderNative.commsVersionResult = CrCommsVersionResult.CR_CARDREADER_COMMS_VERSION_RESULT_CARDREADER_UPDATE_REQUIRED
    assertEquals(listOf(LcrInitOutput.Failed(LcrFailure.CardreaderUpdateRequired)), initialize())

    val refusing = ReaderTestGraph()
    refusing.cardreaderNative.rejectedLcrFlags = setOf("lcr_flag")
    val outputs = mutableListOf<LcrInitOutput>()
    val workflow = LcrInitializationWorkflow(
      refusing.messenger, params, damagedReaderService(),
      refusing.loggerFactory.create("LcrInitializationWorkflow", refusing.identifier, 1), LcrReaderTypeProvider(), false,
    )
    renderWorkflowIn(workflow, scope, MutableStateFlow(refusing.identifier)) { outputs += it }
    shadowOf(Looper.getMainLooper()).idle()
    assertEquals(listOf(LcrInitOutput.Failed(LcrFailure.FeatureFlagsFailed)), outputs)
  }
}
