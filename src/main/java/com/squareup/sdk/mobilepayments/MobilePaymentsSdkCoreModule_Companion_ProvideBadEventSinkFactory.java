/*
 * A Dagger factory for the BadEventSink that logs and drops events. get() calls the companion's
 * provideBadEventSink, which builds a new anonymous sink on each call. The module's @SingleIn app
 * scope is applied where the component uses this factory, not here, so that scoping is what keeps
 * a single sink.
 */
package com.squareup.sdk.mobilepayments;

import com.squareup.badbus.BadEventSink;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MobilePaymentsSdkCoreModule_Companion_ProvideBadEventSinkFactory implements Factory<BadEventSink> {
  @Override
  public BadEventSink get() {
    return provideBadEventSink();
  }

  public static MobilePaymentsSdkCoreModule_Companion_ProvideBadEventSinkFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BadEventSink provideBadEventSink() {
    return Preconditions.checkNotNullFromProvides(MobilePaymentsSdkCoreModule.Companion.provideBadEventSink());
  }

  private static final class InstanceHolder {
    private static final MobilePaymentsSdkCoreModule_Companion_ProvideBadEventSinkFactory INSTANCE = new MobilePaymentsSdkCoreModule_Companion_ProvideBadEventSinkFactory();
  }
}
