package com.squareup.log

/** The seller's country, for crash reports; null before sign-in. */
interface CrashReportingCountryCodeProvider {
  fun countryCode(): String?
}

/** The signed-in merchant, for crash reports; null before sign-in. */
interface CrashReportingMerchantTokenProvider {
  fun merchantToken(): String?
}

/** The signed-in employee, for crash reports; null when there is none. */
interface CrashReportingPersonTokenProvider {
  fun personToken(): String?
}
