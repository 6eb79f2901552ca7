/*
 * Starts the SDK through SdkEntry before each test and closes it after, so each test gets a fresh
 * initialization against its own local server. The tests read SDK state through
 * AppEngineStateReader, the Dagger component in the app scope and AppDelegate.Locator. They use
 * idleUntil on the main looper to wait for asynchronous steps such as the flag fetch, sign-in and
 * scope teardown. The last test walks the manifest's SDK activities and creates each one under
 * Robolectric. It then checks that every field its generated members injector writes is set.
 */
package com.squareup.sdk.mobilepayments

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import com.squareup.appengine.selection.AppEngineState
import com.squareup.appengine.selection.AppEngineStateReader
import com.squareup.dagger.Components
import com.squareup.sdk.mobilepayments.core.Result
import com.squareup.sdk.mobilepayments.shared.android.AppDelegate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The start: the SDK initialized as a host starts it, against the local server stand-in; the app
 * scope, authorization opening and closing the logged-in scope, and the SDK's activities.
 */
@RunWith(RobolectricTestRunner::class)
class MobilePaymentsSdkStartTest {
  private val app: Application = ApplicationProvider.getApplicationContext()
  private lateinit var entry: SdkEntry
  private val server get() = entry.server

  @Before fun start() {
    entry = SdkEntry.start(APPLICATION_ID, app)
    // idleUntil with a condition that is already true still idles the main looper for one step, so
    // work posted during initialization runs before each test.
    idleUntil { true }
  }

  @After fun stop() {
    entry.close()
  }

  @Test fun initializeBuildsTheComponentAndTheAppScope() {
    // The cast requires the NotAuthenticated state before any sign-in. Its appScope holds the
    // MobilePaymentsSdkComponent.
    val state = AppEngineStateReader.fromSystemService().getAppEngineState().value as AppEngineState.NotAuthenticated
    val component = Components.component<MobilePaymentsSdkComponent>(state.appScope)
    // The public authorizationManager must be the very instance the component provides.
    assertSame(component.authorizationManager(), MobilePaymentsSdk.authorizationManager())
    assertFalse(MobilePaymentsSdk.authorizationManager().authorizationState.isAuthorized)
    assertEquals(emptyList<Any>(), MobilePaymentsSdk.readerManager().readers)
    assertTrue(WorkManager.isInitialized())
    // The app services entered the scope: the feature-flag bootstrap asked the server for flags.
    idleUntil { server.requests.any { "FlagsService/GetFlags" in it } }
    // If this fails, the message lists every request the server saw.
    assertTrue(server.requests.toString(), server.requests.any { "FlagsService/GetFlags" in it })
  }

  @Test fun authorizingOpensTheLoggedInScopeAndDeauthorizingExitsIt() {
    val results = mutableListOf<Result<Unit, *>>()
    MobilePaymentsSdk.authorizationManager().authorize(ACCESS_TOKEN, LOCATION_ID) { results += it }
    // The callback and the logged-in scope may arrive separately, so the wait covers both.
    idleUntil { results.isNotEmpty() && hasLoggedInScope() }
    assertEquals(listOf(Result.Success(Unit)), results)

    val state = AppEngineStateReader.fromSystemService().getAppEngineState().value as AppEngineState.Authenticated
    val loggedInScope = AppDelegate.Locator.appDelegate.loggedInScope
    // The scope in the Authenticated state and the scope on the app delegate must be one object.
    assertSame(state.loggedInScope, loggedInScope)

    MobilePaymentsSdk.authorizationManager().deauthorize()
    // deauthorize tears down the logged-in scope asynchronously, so the test waits on the captured
    // scope reference.
    idleUntil { loggedInScope.isDestroyed }
    assertTrue(loggedInScope.isDestroyed)
    assertTrue(AppEngineStateReader.fromSystemService().getAppEngineState().value is AppEngineState.NotAuthenticated)
    assertFalse(MobilePaymentsSdk.authorizationManager().authorizationState.isAuthorized)
  }

  @Test fun eachSdkActivityResolvesFromTheManifestAndInjectsItself() {
    MobilePaymentsSdk.authorizationManager().authorize(ACCESS_TOKEN, LOCATION_ID) {}
    idleUntil { hasLoggedInScope() }
    // Only activities in the SDK package are kept, and the manifest is expected to declare exactly
    // 4 of them.
    val activities = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities!!
      .map { it.name }.filter { it.startsWith("com.squareup.sdk.mobilepayments.") }
    assertEquals(4, activities.size)
    for (name in activities) {
      val intent = Intent().setComponent(ComponentName(app, name))
      // Resolving through the package manager shows the component is declared in the manifest.
      assertNotNull(name, app.packageManager.resolveActivity(intent, 0))
      @Suppress("UNCHECKED_CAST")
      val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).create().get()
      // The card-entry activity has no members injector: it reaches the runner through the logged-in scope.
      if (runCatching { Class.forName(name + "_MembersInjector") }.isFailure) continue
      // Fields still null after create were not filled by the injector; the failure message names
      // the activity.
      val uninjected = injectedFields(activity).filter { it.get(activity) == null }.map { it.name }
      assertEquals(name, emptyList<String>(), uninjected)
    }
  }

  /** The fields a members injector writes: those named in the activity's `*_MembersInjector`. */
  private fun injectedFields(activity: Activity) = generateSequence<Class<*>>(activity.javaClass) { it.superclass }
    .takeWhile { it.name.startsWith("com.squareup.") }
    .flatMap { type ->
      val injector = runCatching { Class.forName(type.name + "_MembersInjector") }.getOrNull()
      // Injector methods named inject plus a field name, other than injectMembers, give the field:
      // for example, injectRunner gives runner.
      val names = injector?.methods.orEmpty().map { it.name }.filter { it.startsWith("inject") && it != "injectMembers" }
        .map { it.removePrefix("inject").replaceFirstChar(Char::lowercaseChar) }
      // The fields may be private, so they are made accessible before get reads them.
      type.declaredFields.filter { it.name in names }.onEach { it.isAccessible = true }.asSequence()
    }.toList()

  /**
   * Reading loggedInScope may throw before any sign-in, so any exception counts as no scope.
   */
  private fun hasLoggedInScope() =
    runCatching { !AppDelegate.Locator.appDelegate.loggedInScope.isDestroyed }.getOrDefault(false)

  private companion object {
    const val APPLICATION_ID = "sq0idp-start-test"
    const val ACCESS_TOKEN = "EAAA-LOCAL-ACCESS-TOKEN"
    const val LOCATION_ID = "L-LOCAL-1"
  }
}
