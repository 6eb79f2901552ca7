/*
 * Holds the distinct reader errors collected so far, starting empty.
 */
package com.squareup.cardreaders

import com.squareup.cardreader.ReaderError

internal data class ReaderEventState(
  val readerErrors: Set<ReaderError> = emptySet()
)
