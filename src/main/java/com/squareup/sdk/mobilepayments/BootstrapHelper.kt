package com.squareup.sdk.mobilepayments

import android.app.Application
import androidx.work.Configuration
import androidx.work.WorkManager
import com.squareup.appengine.selection.AppEngineState
import com.squareup.appengine.selection.AppEngineStateReader
import com.squareup.appengine.selection.RealAppEngineStateReader
import com.squareup.backgroundworker.WorkerFactoryPopulator
import com.squareup.dagger.AppScope
import com.squareup.dagger.Components
import com.squareup.dagger.ForScope
import com.squareup.logging.RemoteLogger
import com.squareup.mortar.AppContextWrapper
import com.squareup.mortar.AppServiceProvider
import com.squareup.mortar.MortarCoroutineGlue
import com.squareup.mortar.PriorityApplicationScoped
import com.squareup.sdk.mobilepayments.authorization.MobilePaymentsSdkAuthenticationHolder
import com.squareup.sdk.mobilepayments.settings.SettingsWorkflowRunner
import com.squareup.sdk.mobilepayments.shared.ScopedManager
import com.squareup.sdk.mobilepayments.shared.android.AppDelegate
import javax.inject.Inject
import kotlinx.coroutines.launch
import mortar.MortarScope
import mortar.Scoped

/**
 * Starts the SDK's Mortar scopes: the root (app) scope, which holds the component and the
 * [AppEngineStateReader] and enters the app services and the managers, and the logged-in scope,
 * which holds the logged-in component while a seller is authorized and is destroyed on
 * deauthorization. It is the [AppDelegate] the SDK's activities reach.
 */
class BootstrapHelper internal constructor(
  private val application: Application,
  private val component: MobilePaymentsSdkComponent,
  private val appServiceProvider: AppServiceProvider,
) : AppDelegate {
  @field:[Inject ScopedManager]
  lateinit var scopedDependencies: Set<@JvmSuppressWildcards Scoped>

  @field:[Inject ForScope(AppScope::class)]
  lateinit var appScopedDebugDependencies: Set<@JvmSuppressWildcards Scoped>

  @Inject lateinit var mortarCoroutineGlue: MortarCoroutineGlue

  @Inject lateinit var mobilePaymentsSdkAuthenticationHolder: MobilePaymentsSdkAuthenticationHolder

  @Inject lateinit var remoteLogger: RemoteLogger

  private val appEngineStateReader = RealAppEngineStateReader()
  private var appScope: MortarScope? = null
  private var loggedIn: MortarScope? = null

  override val loggedInScope: MortarScope
    get() = checkNotNull(loggedIn) { "The SDK is not authorized: there is no logged-in scope." }

  override val settingsWorkflowRunner: SettingsWorkflowRunner
    get() = component.settingsWorkflowRunner()

  /** Builds the app scope and follows the authorization state; call once, on the main thread. */
  fun bootstrap(): MortarScope {
    check(appScope == null) { "The SDK was already started." }
    component.inject(this)
    val scope = MortarScope.buildRootScope()
      .withService(Components.SERVICE_NAME, component)
      .withService(AppEngineStateReader.NAME, appEngineStateReader)
      .build(APP_SCOPE_NAME)
    appScope = scope
    appServiceProvider.appScope = scope
    AppContextWrapper.setAppContext(scope.createContext(application))

    setUpWorkManager()
    appScopedDebugDependencies
      .sortedBy { (it as? PriorityApplicationScoped)?.priority ?: PriorityApplicationScoped.Priority.DEFAULT }
      .forEach(scope::register)
    scopedDependencies.forEach(scope::register)
    appEngineStateReader.update(AppEngineState.NotAuthenticated(scope))

    mortarCoroutineGlue.coroutineScope(scope).launch {
      mobilePaymentsSdkAuthenticationHolder.isLoggedIn.collect { isLoggedIn ->
        if (isLoggedIn) enterLoggedInScope(scope) else exitLoggedInScope(scope)
      }
    }
    return scope
  }

  /**
   * WorkManager builds the SDK's workers through the delegating factory that the app scope's
   * [WorkerFactoryPopulator] fills, so it is set up before the app services enter and schedule work.
   */
  private fun setUpWorkManager() {
    if (WorkManager.isInitialized()) return
    val workerFactory = appScopedDebugDependencies.filterIsInstance<WorkerFactoryPopulator>().single().delegatingFactory
    WorkManager.initialize(application, Configuration.Builder().setWorkerFactory(workerFactory).build())
  }

  /** Destroys the app scope (and the logged-in scope with it); the app services exit. */
  internal fun shutDown() {
    val scope = appScope ?: return
    loggedIn = null
    appScope = null
    appServiceProvider.appScope = null
    scope.destroy()
    appEngineStateReader.update(AppEngineState.Initializing)
  }

  private fun enterLoggedInScope(appScope: MortarScope) {
    if (loggedIn != null) {
      remoteLogger.w(IllegalStateException("Logged-in scope already exists"), "Authorized twice")
      return
    }
    val loggedInComponent = component.loggedInComponent()
    val scope = appScope.buildChild()
      .withService(Components.SERVICE_NAME, loggedInComponent)
      .build(LOGGED_IN_SCOPE_NAME)
    loggedIn = scope
    loggedInComponent.loggedInScoped().forEach(scope::register)
    appEngineStateReader.update(AppEngineState.Authenticated(appScope, scope))
  }

  private fun exitLoggedInScope(appScope: MortarScope) {
    val scope = loggedIn ?: return
    loggedIn = null
    scope.destroy()
    appEngineStateReader.update(AppEngineState.NotAuthenticated(appScope))
  }

  private companion object {
    const val APP_SCOPE_NAME = "MobilePaymentsSdk"
    const val LOGGED_IN_SCOPE_NAME = "LoggedIn"
  }
}
