package com.squareup.sdk.mobilepayments.shared

import java.time.OffsetDateTime
import java.util.Date
import javax.inject.Qualifier

/** Marks a binding the SDK's Environment may replace (e.g. with a fake). */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class BasedOnEnvironment

/** Marks the managers started and stopped with the SDK's root scope. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ScopedManager

/** The authorized seller location, if any. */
interface MerchantLocationProvider {
  fun merchantLocationId(): String?
}

/** The seller's server-side feature flags, as the payment code is given them. */
interface MerchantFeatureFlagProvider

/** Server date-time text. */
class DateTimeFormat {
  companion object {
    /** Parses an RFC 3339 time with offset, e.g. "2024-05-01T10:15:30.123Z". */
    @JvmStatic
    fun toRFC3339Date(value: String): Date = Date.from(OffsetDateTime.parse(value).toInstant())
  }
}
