package com.squareup.cardreaders

/** Why reader-library initialization of a reader failed. */
enum class LcrFailure { CardReaderFeatureFailed, FeatureFlagsFailed, R6NotAllowed, CardreaderUpdateRequired }
