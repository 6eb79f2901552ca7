/*
 * Supplies two crash-reporting bindings: a Scoped that forwards user identifiers to the crash
 * reporter between scope entry and exit, and a string naming the Mortar scope path alive at the
 * moment of each call. The path comes from the app engine state, so each call reads it afresh. The
 * factory class below wraps the first provider and turns a null result into an exception with a
 * fixed message.
 */
package com.squareup.log

import com.squareup.appengine.selection.AppEngineState
import com.squareup.appengine.selection.AppEngineStateReader
import com.squareup.crash.CrashReporter
import com.squareup.crash.CrashUserIdentifierRelay
import com.squareup.crash.MortarScopeHierarchy
import dagger.Module
import dagger.Provides
import dagger.internal.Preconditions
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import kotlin.jvm.JvmStatic
import mortar.MortarScope
import mortar.Scoped

@Module
abstract class LogModule {
  companion object {
    /** While the app scope lives, every identifier sent to the relay goes to the crash reporter. */
    @Provides
    @JvmStatic
    fun crashUserIdentifierRelay(relay: CrashUserIdentifierRelay, crashReporter: CrashReporter): Scoped =
      object : Scoped {
        // Starts as an already-disposed handle, so an onExitScope that comes before any
        // onEnterScope only disposes something already disposed, which RxJava treats as a no-op.
        private var subscription: Disposable = Disposables.disposed()

        override fun onEnterScope(scope: MortarScope) {
          subscription = relay.userIdentifier.subscribe(crashReporter::setUserIdentifier)
        }

        override fun onExitScope() = subscription.dispose()
      }

    /** The Mortar scopes alive now, by path (e.g. "MobilePaymentsSdk>>>LoggedIn"), for a crash report. */
    @Provides
    @MortarScopeHierarchy
    @JvmStatic
    fun provideMortarScopeHierarchy(): String =
      when (val state = AppEngineStateReader.fromSystemService().getAppEngineState().value) {
        is AppEngineState.Authenticated -> state.loggedInScope.path
        is AppEngineState.NotAuthenticated -> state.appScope.path
        // Before authentication settles there is no scope to name, so a fixed placeholder is
        // returned; the when has no else branch, so a new state subtype would have to be handled
        // here before this compiles.
        AppEngineState.Initializing -> "(no scopes)"
      }
  }
}

/**
 * The private constructor leaves the static method as the only way in.
 */
class LogModule_Companion_CrashUserIdentifierRelayFactory private constructor() {
  companion object {
    @JvmStatic
    fun crashUserIdentifierRelay(relay: CrashUserIdentifierRelay, crashReporter: CrashReporter): Scoped =
      Preconditions.checkNotNull(
        LogModule.crashUserIdentifierRelay(relay, crashReporter), "Cannot return null from a non-@Nullable @Provides method"
      )
  }
}
