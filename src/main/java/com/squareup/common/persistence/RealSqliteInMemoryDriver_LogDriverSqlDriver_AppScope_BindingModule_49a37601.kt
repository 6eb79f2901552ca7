/*
 * Registers RealSqliteInMemoryDriver as the LogDriverSqlDriver qualified with
 * LogDriverInMemoryDriver in the app-scoped graph, so injecting that qualified type supplies this
 * class.
 */
package com.squareup.common.persistence

import com.squareup.dagger.AppScope
import dagger.Binds
import dagger.Module
import shadow.com.squareup.anvil.annotations.ContributesTo
import shadow.com.squareup.anvil.annotations.internal.InternalBindingMarker

/**
 * The marker's qualifierKey names the same qualifier as the method below, and isMultibinding false
 * makes this a single plain binding.
 */
@Module
@ContributesTo(scope = AppScope::class)
@InternalBindingMarker(
    originClass = RealSqliteInMemoryDriver::class,
    isMultibinding = false,
    rank = Int.MIN_VALUE,
    qualifierKey = "com.squareup.common.persistence.LogDriverInMemoryDriver"
)
public interface RealSqliteInMemoryDriver_LogDriverSqlDriver_AppScope_BindingModule_49a37601 {
    @Binds
    @LogDriverInMemoryDriver
    public fun bindLogDriverSqlDriver(real: RealSqliteInMemoryDriver): LogDriverSqlDriver
}
