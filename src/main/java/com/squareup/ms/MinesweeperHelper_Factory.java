/*
 * Supplies MinesweeperHelper to Dagger and holds a provider for each of the helper's four inputs.
 * get resolves the service, analytics and clock at once but passes the ticket on as a provider.
 * create wraps providers in a factory, and newInstance builds a helper from resolved parts.
 */
package com.squareup.ms;

import com.squareup.analytics.EventStreamAnalytics;
import com.squareup.util.Clock;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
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
public final class MinesweeperHelper_Factory implements Factory<MinesweeperHelper> {
  private final Provider<MinesweeperService> serviceProvider;

  private final Provider<MinesweeperTicket> ticketProvider;

  private final Provider<EventStreamAnalytics> analyticsProvider;

  private final Provider<Clock> clockProvider;

  public MinesweeperHelper_Factory(Provider<MinesweeperService> serviceProvider, Provider<MinesweeperTicket> ticketProvider, Provider<EventStreamAnalytics> analyticsProvider, Provider<Clock> clockProvider) {
    this.serviceProvider = serviceProvider;
    this.ticketProvider = ticketProvider;
    this.analyticsProvider = analyticsProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public MinesweeperHelper get() {
    // The ticket stays a provider, so building the helper does not build the ticket. The ticket
    // needs Minesweeper, Minesweeper needs MsFactory, and MsFactory needs this helper as its data
    // listener and logger; resolving the ticket here would loop back to the helper.
    return newInstance(serviceProvider.get(), ticketProvider, analyticsProvider.get(), clockProvider.get());
  }

  public static MinesweeperHelper_Factory create(Provider<MinesweeperService> serviceProvider, Provider<MinesweeperTicket> ticketProvider, Provider<EventStreamAnalytics> analyticsProvider, Provider<Clock> clockProvider) {
    return new MinesweeperHelper_Factory(serviceProvider, ticketProvider, analyticsProvider, clockProvider);
  }

  public static MinesweeperHelper newInstance(MinesweeperService service, Provider<MinesweeperTicket> ticket, EventStreamAnalytics analytics, Clock clock) {
    return new MinesweeperHelper(service, ticket, analytics, clock);
  }
}
