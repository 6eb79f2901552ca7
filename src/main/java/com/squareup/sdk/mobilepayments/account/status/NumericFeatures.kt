package com.squareup.sdk.mobilepayments.account.status

interface NumericFeatures {

    /**
     * Returns the current Long value for the given feature. Each entry below also carries its own
     * defaultValue.
     */
    fun latest(feature: NumericFeature): Long

    enum class NumericFeature(
        val description: String,
        val defaultValue: Long
    ) {
        /**
         * The per-payment default of 100000 is one fiftieth of the stored-total default of
         * 5000000, so the total fits fifty payments at the single-payment limit.
         */
        OFFLINE_PAYMENT_AMOUNT_LIMIT(
            description = "Defines the maximum amount allowed for a single offline payment in ReaderSDK2.",
            defaultValue = DEFAULT_OFFLINE_PAYMENT_AMOUNT_LIMIT
        ),
        OFFLINE_TOTAL_STORED_PAYMENTS_AMOUNT_LIMIT(
            description = "Defines the maximum cumulative amount of offline payments stored per device.",
            defaultValue = DEFAULT_OFFLINE_TOTAL_STORED_PAYMENTS_AMOUNT_LIMIT
        )
    }

    // Default values used by the features above.
    companion object {

        /**
         * Default offline payment transaction limit. Defines the ceiling for the magnitude of offline payments.
         */
        const val DEFAULT_OFFLINE_PAYMENT_AMOUNT_LIMIT: Long = 100000L

        /**
         * Default offline total stored payments transaction limit.
         * The cumulative limit for all offline payments stored per device.
         */
        const val DEFAULT_OFFLINE_TOTAL_STORED_PAYMENTS_AMOUNT_LIMIT: Long = 5000000L
    }
}
