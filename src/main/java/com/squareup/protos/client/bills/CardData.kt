package com.squareup.protos.client.bills

/** Card data of a bill; only the reader type is used here. */
class CardData {
  enum class ReaderType { UNKNOWN, R4, R6, R12, X2, T2, T2B, T3A, ECR }
}
