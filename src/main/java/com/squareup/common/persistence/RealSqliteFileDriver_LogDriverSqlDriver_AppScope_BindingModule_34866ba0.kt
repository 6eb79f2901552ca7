/*
 * Registers RealSqliteFileDriver as the LogDriverSqlDriver qualified with LogDriverSqlFileDriver
 * in the app-scoped graph, so injecting that qualified type supplies this class.
 */
package com.squareup.common.persistence

import com.squareup.dagger.AppScope
import dagger.Binds
import dagger.Module
import shadow.com.squareup.anvil.annotations.ContributesTo
import shadow.com.squareup.anvil.annotations.internal.InternalBindingMarker

@Module
@ContributesTo(scope = AppScope::class)
@InternalBindingMarker(
    originClass = RealSqliteFileDriver::class,
    isMultibinding = false,
    rank = Int.MIN_VALUE,
    qualifierKey = "com.squareup.common.persistence.LogDriverSqlFileDriver"
)
public interface RealSqliteFileDriver_LogDriverSqlDriver_AppScope_BindingModule_34866ba0 {
    /**
     * The qualifier keeps this binding apart from RealSqliteInMemoryDriver's binding of the same
     * LogDriverSqlDriver type.
     */
    @Binds
    @LogDriverSqlFileDriver
    public fun bindLogDriverSqlDriver(real: RealSqliteFileDriver): LogDriverSqlDriver
}
