/*
 * Supplies ReaderReadinessFactory instances for dependency injection by holding one Provider for
 * each of its five dependencies. Each call to get asks every Provider for a value at that moment
 * and passes the values in a fixed order to newInstance, which calls the ReaderReadinessFactory
 * constructor. The create method only wraps the Providers, so no dependency is fetched until get
 * runs.
 */
package com.squareup.cardreaders

import dagger.internal.Factory
import javax.inject.Provider

class ReaderReadinessFactory_Factory(
  private val firmwareUpdateWorkflowFactory: Provider<FirmwareUpdateWorkflowFactory>,
  private val loggerFactory: Provider<StateLoggerFactory>,
  private val secureSessionWorkflowFactory: Provider<SecureSessionWorkflowFactory>,
  private val secureSessionReadinessWorkflowFactory: Provider<SecureSessionReadinessWorkflow.Factory>,
  private val secureSessionRevocationWorkflowFactory: Provider<SecureSessionRevocationWorkflow.Factory>
) : Factory<ReaderReadinessFactory> {
  /**
   * Providers are resolved on every call and nothing is cached here, so whether two calls share
   * dependencies depends on each Provider's own scoping.
   */
  override fun get(): ReaderReadinessFactory = newInstance(
      firmwareUpdateWorkflowFactory.get(),
      loggerFactory.get(),
      secureSessionWorkflowFactory.get(),
      secureSessionReadinessWorkflowFactory.get(),
      secureSessionRevocationWorkflowFactory.get()
  )

  companion object {
    // @JvmStatic makes these methods static, so Java callers can call them on the class without
    // going through Companion.
    @JvmStatic
    fun create(
      firmwareUpdateWorkflowFactory: Provider<FirmwareUpdateWorkflowFactory>,
      loggerFactory: Provider<StateLoggerFactory>,
      secureSessionWorkflowFactory: Provider<SecureSessionWorkflowFactory>,
      secureSessionReadinessWorkflowFactory: Provider<SecureSessionReadinessWorkflow.Factory>,
      secureSessionRevocationWorkflowFactory: Provider<SecureSessionRevocationWorkflow.Factory>
    ): ReaderReadinessFactory_Factory = ReaderReadinessFactory_Factory(
        firmwareUpdateWorkflowFactory, loggerFactory, secureSessionWorkflowFactory,
        secureSessionReadinessWorkflowFactory, secureSessionRevocationWorkflowFactory
    )

    // Builds the factory straight from already-resolved dependencies without any Providers. The
    // argument order must match the constructor's.
    @JvmStatic
    fun newInstance(
      firmwareUpdateWorkflowFactory: FirmwareUpdateWorkflowFactory,
      loggerFactory: StateLoggerFactory,
      secureSessionWorkflowFactory: SecureSessionWorkflowFactory,
      secureSessionReadinessWorkflowFactory: SecureSessionReadinessWorkflow.Factory,
      secureSessionRevocationWorkflowFactory: SecureSessionRevocationWorkflow.Factory
    ): ReaderReadinessFactory = ReaderReadinessFactory(
        firmwareUpdateWorkflowFactory, loggerFactory, secureSessionWorkflowFactory,
        secureSessionReadinessWorkflowFactory, secureSessionRevocationWorkflowFactory
    )
  }
}
