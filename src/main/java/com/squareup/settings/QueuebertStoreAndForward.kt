package com.squareup.settings

/** The key offline payments are encrypted for, as the server sent it. */
data class QueueBertStoreAndForwardKey(
  val bletchleyKeyId: String?,
  val expiration: String?,
  val rawCertificate: String?,
)

/** The signed seller credential uploaded with offline payments. */
data class QueuebertStoreAndForwardUserCredential(
  val version: String?,
  val signedLoggedInUser: String?,
)
