package com.squareup.ms

import android.app.Application

/**
 * The ticket the server last issued for this device (sent with key and reader requests), or null
 * before there is one. [minesweeper] is the service that issues it.
 */
class MinesweeperTicket(
  application: Application,
  minesweeper: Minesweeper,
) {
  @Volatile private var ticket: ByteArray? = null

  fun get(): ByteArray? = ticket?.copyOf()

  fun update(newTicket: ByteArray?) {
    ticket = newTicket?.copyOf()
  }
}
