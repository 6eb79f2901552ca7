package com.squareup.cardreader

/** The kinds of card reader the reader layer knows. */
enum class CardreaderType {
  X2, X2B, T2, T2B, T3A, R6, R4, R41, R42, R12, R12C, R12D, ECR, UNKNOWN_OR_NOT_SUPPORTED
}
