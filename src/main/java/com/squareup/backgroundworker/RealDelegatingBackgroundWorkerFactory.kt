package com.squareup.backgroundworker

import androidx.work.DelegatingWorkerFactory
import androidx.work.WorkerFactory
import com.squareup.dagger.AppScope
import dagger.Module
import dagger.Provides
import dagger.internal.Factory
import dagger.multibindings.ElementsIntoSet
import javax.inject.Inject
import javax.inject.Provider
import mortar.MortarScope
import mortar.Scoped
import shadow.com.squareup.anvil.annotations.ContributesTo

/**
 * The WorkerFactory WorkManager is configured with: it asks each factory added to it, in order,
 * and falls back to WorkManager's reflective construction when none builds the worker.
 */
class RealDelegatingBackgroundWorkerFactory : DelegatingWorkerFactory()

/** Adds every contributed [WorkerFactory] to the delegating factory when the app scope starts. */
class WorkerFactoryPopulator @Inject constructor(
  val delegatingFactory: RealDelegatingBackgroundWorkerFactory,
  private val workerFactories: Set<@JvmSuppressWildcards WorkerFactory>,
) : Scoped {
  override fun onEnterScope(scope: MortarScope) {
    workerFactories.forEach(delegatingFactory::addFactory)
  }

  override fun onExitScope() {}
}

class WorkerFactoryPopulator_Factory(
  private val delegatingFactory: Provider<RealDelegatingBackgroundWorkerFactory>,
  private val workerFactories: Provider<Set<WorkerFactory>>,
) : Factory<WorkerFactoryPopulator> {
  override fun `get`(): WorkerFactoryPopulator = newInstance(delegatingFactory.get(), workerFactories.get())

  companion object {
    @JvmStatic
    fun create(
      delegatingFactory: Provider<RealDelegatingBackgroundWorkerFactory>,
      workerFactories: Provider<Set<WorkerFactory>>,
    ): WorkerFactoryPopulator_Factory = WorkerFactoryPopulator_Factory(delegatingFactory, workerFactories)

    @JvmStatic
    fun newInstance(
      delegatingFactory: RealDelegatingBackgroundWorkerFactory,
      workerFactories: Set<WorkerFactory>,
    ): WorkerFactoryPopulator = WorkerFactoryPopulator(delegatingFactory, workerFactories)
  }
}

/** Declares the app-scope `Set<WorkerFactory>`, so it exists even when nothing contributes to it. */
@Module
@ContributesTo(AppScope::class)
object AppScopeBackgroundWorkModule {
  @Provides
  @ElementsIntoSet
  fun provideEmptyStarterSet(): Set<WorkerFactory> = emptySet()
}

object AppScopeBackgroundWorkModule_ProvideEmptyStarterSetFactory : Factory<Set<WorkerFactory>> {
  override fun `get`(): Set<WorkerFactory> = provideEmptyStarterSet()

  @JvmStatic
  fun create(): AppScopeBackgroundWorkModule_ProvideEmptyStarterSetFactory = this

  @JvmStatic
  fun provideEmptyStarterSet(): Set<WorkerFactory> = AppScopeBackgroundWorkModule.provideEmptyStarterSet()
}
