package com.squareup.log

import com.squareup.crash.CrashReporter
import com.squareup.crash.CrashUserIdentifierRelay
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
        private var subscription: Disposable = Disposables.disposed()

        override fun onEnterScope(scope: MortarScope) {
          subscription = relay.userIdentifier.subscribe(crashReporter::setUserIdentifier)
        }

        override fun onExitScope() = subscription.dispose()
      }
  }
}

class LogModule_Companion_CrashUserIdentifierRelayFactory private constructor() {
  companion object {
    @JvmStatic
    fun crashUserIdentifierRelay(relay: CrashUserIdentifierRelay, crashReporter: CrashReporter): Scoped =
      Preconditions.checkNotNull(
        LogModule.crashUserIdentifierRelay(relay, crashReporter), "Cannot return null from a non-@Nullable @Provides method"
      )
  }
}
