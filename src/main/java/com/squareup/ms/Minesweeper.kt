package com.squareup.ms

/** The device-security service; it follows the seller's sign-in and sign-out. */
interface Minesweeper {
  fun onLoggedIn()

  fun onLoggedOut()
}
