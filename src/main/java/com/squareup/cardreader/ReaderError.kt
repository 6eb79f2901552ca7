package com.squareup.cardreader

/** An error a smart reader reported; equal errors are the same error (readers keep them in sets). */
data class ReaderError(val errorCode: Int)
