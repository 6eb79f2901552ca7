package com.squareup.features.buyer

/** Answers whether a buyer-facing (card reader) feature is on for this seller. */
interface SharedBuyerFeatures {
  fun isEnabled(availableBuyerFeature: AvailableBuyerFeature): Boolean
}
