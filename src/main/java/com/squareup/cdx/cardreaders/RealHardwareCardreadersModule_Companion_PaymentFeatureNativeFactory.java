/*
 * Supplies the shared PaymentFeatureNativeInterface to Dagger from a lazy property of the
 * companion. The first request constructs it and every later request receives that same object. A
 * null result would be rejected with a NullPointerException.
 */
package com.squareup.cdx.cardreaders;

import com.squareup.cardreader.lcr.PaymentFeatureNativeInterface;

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
public final class RealHardwareCardreadersModule_Companion_PaymentFeatureNativeFactory implements Factory<PaymentFeatureNativeInterface> {
  // Every call returns the companion's single object, so all consumers share the same interface.
  @Override
  public PaymentFeatureNativeInterface get() {
    return paymentFeatureNative();
  }

  public static RealHardwareCardreadersModule_Companion_PaymentFeatureNativeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PaymentFeatureNativeInterface paymentFeatureNative() {
    return Preconditions.checkNotNullFromProvides(RealHardwareCardreadersModule.Companion.paymentFeatureNative());
  }

  // The holder idiom means the JVM builds this factory once, on first use of create().
  private static final class InstanceHolder {
    private static final RealHardwareCardreadersModule_Companion_PaymentFeatureNativeFactory INSTANCE = new RealHardwareCardreadersModule_Companion_PaymentFeatureNativeFactory();
  }
}
