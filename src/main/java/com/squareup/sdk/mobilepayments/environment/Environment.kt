package com.squareup.sdk.mobilepayments.environment

import com.squareup.cardreaders.Cardreaders
import com.squareup.sdk.mobilepayments.account.status.AccountStatusInfoService
import com.squareup.sdk.mobilepayments.payment.offline.NetworkAndSystemHealthMonitor
import com.squareup.sdk.mobilepayments.payment.offline.OfflineStorage
import com.squareup.sdk.mobilepayments.payment.offline.UploadCoordinator
import com.squareup.sdk.mobilepayments.services.auth.MobileAuthorizationCodeService
import com.squareup.sdk.mobilepayments.services.auth.MobilePaymentsSdkAuthorizationService
import com.squareup.wavpool.swipe.SwipeBus

/**
 * The central point for global configuration of the Reader SDK.
 *
 * The [ProductionEnvironment] maps to the live Square production environment.
 *
 * To add a new environment:
 * 1. Configure the appropriate variables in the constructor
 * 2. Override the `provide--` methods to supply the optional services that live on the environment
 */
interface Environment {
  /**
   * These members have no default, so each environment must supply the application ID and both
   * base URLs.
   */
  val applicationId: String

  // Class name with the "Environment" suffix removed.
  val name: String
    get() = javaClass.simpleName.dropLast(Environment::class.java.simpleName.length)

  val connectUrl: String

  val apiUrl: String

  /**
   * Defaults to false; only an environment that overrides it reports fake mode.
   */
  val isFakeMode: Boolean
    get() = false

  /**
   * Each provide method defaults to null, meaning the environment supplies no such service;
   * override only those an environment carries.
   */
  fun provideCardreaders(): Cardreaders? = null

  fun provideSwipeBus(): SwipeBus? = null

  fun provideMobileAuthorizationCodeService(): MobileAuthorizationCodeService? = null

  fun provideReaderSdkAuthService(): MobilePaymentsSdkAuthorizationService? = null

  fun provideAccountStatusInfoService(): AccountStatusInfoService? = null

  fun provideNetworkAndSystemHealthMonitor(): NetworkAndSystemHealthMonitor? = null

  fun provideUploadCoordinator(): UploadCoordinator? = null

  fun provideOfflineStorage(): OfflineStorage? = null
}
