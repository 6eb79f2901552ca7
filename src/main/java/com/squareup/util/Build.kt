package com.squareup.util

import javax.inject.Qualifier

/** Facts about the running build of the SDK. */
interface PosBuild {
  val gitSha: String
  val registerVersionCode: Int
  val registerVersionName: String
  val buildFlavor: BuildFlavor
  val r8Version: String
}

enum class BuildFlavor { BETA, RELEASE }

/** Whether the host is the combined point-of-sale binary; bound optionally. */
@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class IsSuperPosBinary

@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class PosSdkVersionName

@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class PosSdkVersionCode

/** The device's Settings.Secure.ANDROID_ID. */
@Qualifier @Retention(AnnotationRetention.RUNTIME) annotation class AndroidId
