package com.squareup.identifiers

/** How the host app and this SDK identify themselves to the servers. */
interface AppIdentifiers {
  /** The product name that starts the User-Agent, e.g. the SDK's name. */
  val userAgentId: String
}
