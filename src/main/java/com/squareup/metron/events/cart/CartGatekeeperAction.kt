/*
 * Enumerates the save, discard or cancel outcome that cart gatekeeper events carry.
 */
package com.squareup.metron.events.cart

enum class CartGatekeeperAction {
  Save, // 0
  Discard, // 1
  Cancel // 2
}
