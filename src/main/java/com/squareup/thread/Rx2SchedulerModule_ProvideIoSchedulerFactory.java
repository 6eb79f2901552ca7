/*
 * Supplies the @IO RxJava scheduler, Schedulers.io(), which RxJava shares process-wide. create()
 * returns one stateless factory from InstanceHolder. get() delegates to the static
 * provideIoScheduler, which reads the module on each call and fails on a null return rather than
 * passing null to subscribers.
 */
package com.squareup.thread;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.Scheduler;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Rx2SchedulerModule_ProvideIoSchedulerFactory implements Factory<Scheduler> {
  @Override
  public Scheduler get() {
    return provideIoScheduler();
  }

  public static Rx2SchedulerModule_ProvideIoSchedulerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Scheduler provideIoScheduler() {
    return Preconditions.checkNotNullFromProvides(Rx2SchedulerModule.INSTANCE.provideIoScheduler());
  }

  private static final class InstanceHolder {
    private static final Rx2SchedulerModule_ProvideIoSchedulerFactory INSTANCE = new Rx2SchedulerModule_ProvideIoSchedulerFactory();
  }
}
