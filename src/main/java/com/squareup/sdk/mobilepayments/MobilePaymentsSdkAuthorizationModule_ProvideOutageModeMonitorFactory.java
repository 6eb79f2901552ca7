/*
 * A Dagger factory for the OutageModeMonitor, which needs no inputs. Each get() calls the module's
 * provideOutageModeMonitor and rejects a null result with checkNotNullFromProvides.
 */
package com.squareup.sdk.mobilepayments;

import com.squareup.payment.outagemode.OutageModeMonitor;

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
public final class MobilePaymentsSdkAuthorizationModule_ProvideOutageModeMonitorFactory implements Factory<OutageModeMonitor> {
  @Override
  public OutageModeMonitor get() {
    return provideOutageModeMonitor();
  }

  public static MobilePaymentsSdkAuthorizationModule_ProvideOutageModeMonitorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OutageModeMonitor provideOutageModeMonitor() {
    return Preconditions.checkNotNullFromProvides(MobilePaymentsSdkAuthorizationModule.INSTANCE.provideOutageModeMonitor());
  }

  // Holder-class idiom: the JVM builds INSTANCE once, thread-safely, on the first create() call,
  // so every caller shares one stateless factory.
  private static final class InstanceHolder {
    private static final MobilePaymentsSdkAuthorizationModule_ProvideOutageModeMonitorFactory INSTANCE = new MobilePaymentsSdkAuthorizationModule_ProvideOutageModeMonitorFactory();
  }
}
