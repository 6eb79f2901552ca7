package com.squareup.cdx.storeandforward

/** Whether readers may take payments offline (store-and-forward) for this seller. */
fun interface CardreadersStoreAndForwardSettingsProvider {
  fun isStoreAndForwardEnabled(): Boolean
}
