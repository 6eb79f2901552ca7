package com.squareup.sdk.mobilepayments.cardreader

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.os.Build
import com.squareup.cardreader.ReaderMessage.ReaderInput
import com.squareup.cardreader.UserInteractionFeatureMessage
import com.squareup.sdk.mobilepayments.OneBleReader
import com.squareup.sdk.mobilepayments.SdkTestGraph
import com.squareup.sdk.mobilepayments.core.Result
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RealReaderManagerTest {
  @Test fun pairWithChecksThenListGetBlinkForgetAndReaderChangedCallbacks() = SdkTestGraph().use { graph ->
    graph.app.applicationInfo.targetSdkVersion = Build.VERSION_CODES.S
    val engine = OneBleReader()
    val manager = graph.readerManager(engine)
    fun pair(): Result<Boolean, PairingErrorCode> {
      var result: Result<Boolean, PairingErrorCode>? = null
      manager.pairReader { result = it }
      graph.idleUntil { result != null }
      return result!!
    }

    // Checks in order: authorization, location permission, Bluetooth permissions.
    assertEquals(PairingErrorCode.NOT_AUTHORIZED, (pair() as Result.Failure).errorCode)
    var authorized = false
    graph.authorizationManager.authorize("EAAA-LOCAL-ACCESS-TOKEN", "L-LOCAL-1") { authorized = true }
    graph.idleUntil { authorized }
    assertEquals(PairingErrorCode.USAGE_ERROR, (pair() as Result.Failure).errorCode)
    shadowOf(graph.app).grantPermissions(ACCESS_FINE_LOCATION)
    assertEquals(PairingErrorCode.BLUETOOTH_PERMISSION_DENIED, (pair() as Result.Failure).errorCode)
    shadowOf(graph.app).grantPermissions(BLUETOOTH_SCAN, BLUETOOTH_CONNECT)

    val changes = mutableListOf<ReaderChangedEvent.Change>()
    manager.setReaderChangedCallback { changes += it.change }
    assertEquals(Result.Success(true), pair())
    graph.idleUntil { changes.isNotEmpty() }

    val reader = manager.readers.single()
    assertEquals(ReaderInfo("AA:BB:CC:DD:EE:FF", "R12", ReaderInfo.State.READY, null, null), reader)
    assertEquals(reader, manager.getReader("AA:BB:CC:DD:EE:FF"))
    assertNull(manager.getReader("unknown"))
    manager.blink(reader)
    assertEquals(listOf<ReaderInput>(UserInteractionFeatureMessage.IdentifyReader), engine.sent)
    manager.forget(reader)
    assertEquals(listOf(engine.address), engine.forgotten)
    graph.idleUntil { changes.size == 2 }
    assertEquals(listOf(ReaderChangedEvent.Change.ADDED, ReaderChangedEvent.Change.REMOVED), changes)
    assertEquals(emptyList<ReaderInfo>(), manager.readers)
  }
}
