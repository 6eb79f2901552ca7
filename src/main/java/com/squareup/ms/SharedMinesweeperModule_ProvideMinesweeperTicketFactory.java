/*
 * Supplies the app-scoped MinesweeperTicket. get resolves the Application and the Minesweeper
 * service and passes them to SharedMinesweeperModule.provideMinesweeperTicket, which builds a
 * ticket holder that starts empty.
 */
package com.squareup.ms;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SharedMinesweeperModule_ProvideMinesweeperTicketFactory implements Factory<MinesweeperTicket> {
  private final Provider<Application> applicationProvider;

  private final Provider<Minesweeper> minesweeperProvider;

  public SharedMinesweeperModule_ProvideMinesweeperTicketFactory(Provider<Application> applicationProvider, Provider<Minesweeper> minesweeperProvider) {
    this.applicationProvider = applicationProvider;
    this.minesweeperProvider = minesweeperProvider;
  }

  @Override
  public MinesweeperTicket get() {
    // With the release wiring, resolving the Minesweeper runs getMinesweeper, and with it the
    // native library load, unless it has already been provided in this scope.
    return provideMinesweeperTicket(applicationProvider.get(), minesweeperProvider.get());
  }

  public static SharedMinesweeperModule_ProvideMinesweeperTicketFactory create(Provider<Application> applicationProvider, Provider<Minesweeper> minesweeperProvider) {
    return new SharedMinesweeperModule_ProvideMinesweeperTicketFactory(applicationProvider, minesweeperProvider);
  }

  public static MinesweeperTicket provideMinesweeperTicket(Application application, Minesweeper minesweeper) {
    // The holder starts with no ticket. MinesweeperHelper fills it when the server issues one.
    return Preconditions.checkNotNullFromProvides(SharedMinesweeperModule.INSTANCE.provideMinesweeperTicket(application, minesweeper));
  }
}
