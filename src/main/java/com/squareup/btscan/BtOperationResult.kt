package com.squareup.btscan

/** The result of starting a Bluetooth operation: its [results], or why it could not start. */
sealed class BtOperationResult<out T> {
  data class Success<out T>(val results: T) : BtOperationResult<T>()

  data class Failed(val message: String) : BtOperationResult<Nothing>()
}
