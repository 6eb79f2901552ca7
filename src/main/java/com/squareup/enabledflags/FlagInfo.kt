package com.squareup.enabledflags

/** A flag as a [FeatureFlagObserver] reports it: its key and the value it was read with. */
data class FlagInfo(val flagKey: String, val value: String)
