package com.squareup.environment

/** Tells whether the SDK talks to the production servers or to a test environment. */
interface EnvironmentResolver {
  val isProduction: Boolean
}
