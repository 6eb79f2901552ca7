/*
 * One shared exception instance, for calls to ensureFlagsAvailability made before any
 * applyNewTargetValues call.
 */
package com.squareup.featureflags

object LibraryNotBootstrapped : IllegalStateException(
  "ensureFlagsAvailability must not be called before at least one call to applyNewTargetValues"
)
