/*
 * Provides RealQrCodeHelper by joining the QR code generator with the per-type properties factory.
 * create stores the two providers, get pulls one value from each on every call, and newInstance
 * passes them straight to the constructor in the same order.
 */
package com.squareup.qrpushpayments.buyerlink;

import com.squareup.qrcodegenerator.RealQrCodeGenerator;
import com.squareup.qrpushpayments.PushPaymentTypePropertiesFactory;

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
public final class RealQrCodeHelper_Factory implements Factory<RealQrCodeHelper> {
  private final Provider<RealQrCodeGenerator> qrCodeGeneratorProvider;

  private final Provider<PushPaymentTypePropertiesFactory> typePropertiesFactoryProvider;

  public RealQrCodeHelper_Factory(Provider<RealQrCodeGenerator> qrCodeGeneratorProvider, Provider<PushPaymentTypePropertiesFactory> typePropertiesFactoryProvider) {
    this.qrCodeGeneratorProvider = qrCodeGeneratorProvider;
    this.typePropertiesFactoryProvider = typePropertiesFactoryProvider;
  }

  @Override
  public RealQrCodeHelper get() {
    // Each call makes a new helper; RealQrCodeHelper carries no scope annotation, so nothing here
    // holds a single instance.
    return newInstance(qrCodeGeneratorProvider.get(), typePropertiesFactoryProvider.get());
  }

  public static RealQrCodeHelper_Factory create(Provider<RealQrCodeGenerator> qrCodeGeneratorProvider, Provider<PushPaymentTypePropertiesFactory> typePropertiesFactoryProvider) {
    return new RealQrCodeHelper_Factory(qrCodeGeneratorProvider, typePropertiesFactoryProvider);
  }

  public static RealQrCodeHelper newInstance(RealQrCodeGenerator qrCodeGenerator, PushPaymentTypePropertiesFactory typePropertiesFactory) {
    return new RealQrCodeHelper(qrCodeGenerator, typePropertiesFactory);
  }
}
