/*
 * A sealed error state whose only case, Error, carries a message.
 */
package com.squareup.ui.market.core.components.error

sealed interface ErrorState {
  data class Error(val message: String) : ErrorState
}
