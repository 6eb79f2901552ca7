// Own missing code: the security library's front, with the calls the authenticator makes.
package com.squareup.ms

/** The device-security service; it follows the seller's sign-in and sign-out. */
interface Minesweeper {
  fun onLoggedIn()

  fun onLoggedOut()
}
