package com.squareup.ms

import android.util.Base64
import com.squareup.analytics.EventStreamAnalytics
import com.squareup.eventstream.v1.EventStream
import com.squareup.eventstream.v1.EventStreamEvent
import com.squareup.util.Clock
import java.io.IOException
import javax.inject.Inject
import javax.inject.Provider

/** Told of the device data the security library produces, to turn it into a ticket. */
fun interface MinesweeperDataListener {
  fun onData(data: ByteArray)
}

/** Where the security library reports what it does. */
fun interface MinesweeperLogger {
  fun log(message: String)
}

/**
 * Between the security library and the server: each time the library gives device data, it asks
 * the server for a ticket (on the caller's thread, the library's executor) and keeps it (the ticket is
 * reached through a provider: it is built over the library, which reports to this helper); it logs
 * the library's messages and each exchange, with how long it took.
 */
class MinesweeperHelper @Inject constructor(
  private val service: MinesweeperService,
  private val ticket: Provider<MinesweeperTicket>,
  private val analytics: EventStreamAnalytics,
  private val clock: Clock,
) : MinesweeperDataListener, MinesweeperLogger {
  override fun onData(data: ByteArray) {
    val start = clock.getUptimeMillis()
    val response = try {
      service.ticket(MinesweeperService.TicketRequest(Base64.encodeToString(data, Base64.NO_WRAP))).execute()
    } catch (e: IOException) {
      log("ticket request failed: $e")
      return
    }
    val issued = response.body()?.ticket
    if (response.isSuccessful() && issued != null) ticket.get().update(Base64.decode(issued, Base64.NO_WRAP))
    analytics.logEvent(
      MinesweeperEvent("Minesweeper: ticket ${if (issued != null) "issued" else "refused (${response.code()})"} after ${clock.getUptimeMillis() - start} ms")
    )
  }

  override fun log(message: String) {
    analytics.logEvent(MinesweeperEvent("Minesweeper: $message"))
  }

  class MinesweeperEvent(description: String) : EventStreamEvent(EventStream.Name.ACTION, description)
}
