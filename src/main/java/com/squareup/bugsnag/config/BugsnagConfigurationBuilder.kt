package com.squareup.bugsnag.config

import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import java.io.File
import shadow.com.bugsnag.android.Configuration
import shadow.com.bugsnag.android.Error
import shadow.com.bugsnag.android.Event

public object BugsnagConfigurationBuilder {
  /**
   * Build a Bugsnag Configuration object from the `AndroidManifest.xml` file for this app.
   *
   * This method assumes that the Bugsnag API key is specified in the `AndroidManifest.xml` with
   * this metadata tag:
   *
   * ```
   * <meta-data
   *   android:name="shadow.com.bugsnag.android.square.API_KEY"
   *   android:value="fake_api_key"
   *   tools:ignore="ManifestResource" />
   * ```
   *
   * @param application The `Application` instance to use.
   * @return a [Configuration] object that provides default Bugsnag SDK settings.
   */
  @JvmStatic
  public fun buildFromManifestSettings(application: Application): Configuration {
    val packageManager = application.packageManager
    val packageName = application.packageName
    // A missing package entry is rethrown as an unchecked RuntimeException, so startup fails
    // rather than running without reporting.
    val applicationInfo = try {
      packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
    } catch (e: PackageManager.NameNotFoundException) {
      throw RuntimeException("Could not use application info to get Bugsnag API key", e)
    }
    val apiKey = applicationInfo.metaData.getString("shadow.com.bugsnag.android.square.API_KEY")
        ?: error(
            "Did you forget to add a value for com.bugsnag.android.square.API_KEY in your " +
                "Manifest?"
        )
    // getBoolean returns false when the key is absent, so apps without the flag keep NDK crash and
    // ANR reporting.
    val configureForSquareSdk =
      applicationInfo.metaData.getBoolean("com.squareup.CONFIGURE_BUGSNAG_FOR_SQUARE_SDKS")
    val config = Configuration(apiKey)
    // Only Square hardware is reclassified: any non-user build, or a user build tagged user_test,
    // becomes development. Other devices keep the default stage.
    if (Build.MANUFACTURER == "Square") {
      if (Build.TYPE == "user" && Build.TAGS.contains("user_test")) {
        // User builds tagged `user_test` on Square hardware report as `development`.
        config.releaseStage = "development"
      } else if (Build.TYPE != "user") {
        // Non-user builds on Square hardware report as `development`.
        config.releaseStage = "development"
      }
    }
    config.addOnError { event: Event ->
      val exceptions = event.errors
      // Every path returns true, so no event is dropped. Events with no error or fewer than two
      // frames keep their default grouping.
      val exception: Error = exceptions.firstOrNull() ?: return@addOnError true
      val innermostStackFrame = exception.stacktrace.firstOrNull() ?: return@addOnError true
      val outerStackFrame = exception.stacktrace.getOrNull(1) ?: return@addOnError true
      // Frame 0 is innermost. A syscall ANR called from Foo.java's read groups as "Foo.java:read".
      if (exception.errorClass == "ANR" && innermostStackFrame.method == "syscall") {
        // ANRs stuck in a syscall are grouped by the calling frame instead of the syscall itself.
        event.groupingHash = "${outerStackFrame.file}:${outerStackFrame.method}"
      }
      true
    }
    // Enable a total of 500 breadcrumbs by default.
    config.maxBreadcrumbs = 500

    // Don't report unhandled exceptions.
    config.enabledErrorTypes.unhandledExceptions = false

    // Enable C/C++ crashes only if the Square SDK configuration option is disabled or not present.
    config.enabledErrorTypes.ndkCrashes = !configureForSquareSdk

    // Enable ANRs only if the Square SDK configuration option is disabled or not present.
    config.enabledErrorTypes.anrs = !configureForSquareSdk

    // For Square SDKs, take the version from the manifest and write Bugsnag's files into the
    // cache directory.
    if (configureForSquareSdk) {
      config.appVersion = applicationInfo.metaData.getString("com.squareup.BUGSNAG_SDK_VERSION_NAME")
      // An absent code reads as 0 and an absent name as null.
      config.versionCode = applicationInfo.metaData.getInt("com.squareup.BUGSNAG_SDK_VERSION_CODE")
      config.persistenceDirectory = File(application.cacheDir, "bugsnag-square")
      config.logger = null
    }

    // Treat `com.squareup` as the project's own package.
    config.projectPackages = setOf("com.squareup")
    return config
  }
}
