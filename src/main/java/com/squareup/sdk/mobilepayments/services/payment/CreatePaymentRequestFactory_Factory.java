/*
 * Lets Dagger build CreatePaymentRequestFactory. The factory holds one Provider per constructor
 * parameter. On each get() it takes a value from every provider and passes them to newInstance in
 * the constructor's order. create() wraps a set of providers in a new factory, and newInstance()
 * builds the object straight from values. Nothing is cached here, so every get() constructs a new
 * CreatePaymentRequestFactory.
 */
package com.squareup.sdk.mobilepayments.services.payment;

import com.squareup.deviceid.DeviceIdProvider;
import com.squareup.devicename.DeviceNameSettings;
import com.squareup.location.ValidatedLocationCacheProvider;
import com.squareup.sdk.mobilepayments.shared.DateTimeFormat;
import com.squareup.sdk.mobilepayments.shared.MerchantLocationProvider;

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
public final class CreatePaymentRequestFactory_Factory implements Factory<CreatePaymentRequestFactory> {
  // Each field keeps a Provider rather than a value, so a dependency is fetched only when get()
  // runs, not when this factory is made.
  private final Provider<Base64Encoder> base64EncoderProvider;

  private final Provider<WireJsonSerializer> wireJsonSerializerProvider;

  private final Provider<ValidatedLocationCacheProvider> validatedLocationCacheProvider;

  private final Provider<MerchantLocationProvider> merchantLocationProviderProvider;

  private final Provider<DeviceIdProvider> deviceIdProviderProvider;

  // This and productVersionNameProvider are both Provider<String>; they are told apart only by
  // position, so their places here, in get() and in newInstance must stay matched to the Kotlin
  // constructor.
  private final Provider<String> installationIdProvider;

  private final Provider<DeviceNameSettings> deviceNameSettingsProvider;

  private final Provider<DateTimeFormat> dateTimeFormatProvider;

  private final Provider<String> productVersionNameProvider;

  // The Integer from this provider is unboxed into newInstance's int parameter, so a null value
  // would throw NullPointerException.
  private final Provider<Integer> productVersionCodeProvider;

  // Stores the providers without calling any of them.
  public CreatePaymentRequestFactory_Factory(Provider<Base64Encoder> base64EncoderProvider, Provider<WireJsonSerializer> wireJsonSerializerProvider, Provider<ValidatedLocationCacheProvider> validatedLocationCacheProvider, Provider<MerchantLocationProvider> merchantLocationProviderProvider, Provider<DeviceIdProvider> deviceIdProviderProvider, Provider<String> installationIdProvider, Provider<DeviceNameSettings> deviceNameSettingsProvider, Provider<DateTimeFormat> dateTimeFormatProvider, Provider<String> productVersionNameProvider, Provider<Integer> productVersionCodeProvider) {
    this.base64EncoderProvider = base64EncoderProvider;
    this.wireJsonSerializerProvider = wireJsonSerializerProvider;
    this.validatedLocationCacheProvider = validatedLocationCacheProvider;
    this.merchantLocationProviderProvider = merchantLocationProviderProvider;
    this.deviceIdProviderProvider = deviceIdProviderProvider;
    this.installationIdProvider = installationIdProvider;
    this.deviceNameSettingsProvider = deviceNameSettingsProvider;
    this.dateTimeFormatProvider = dateTimeFormatProvider;
    this.productVersionNameProvider = productVersionNameProvider;
    this.productVersionCodeProvider = productVersionCodeProvider;
  }

  @Override
  public CreatePaymentRequestFactory get() {
    // Calls every provider once, in constructor order; if one throws, no object is built.
    return newInstance(base64EncoderProvider.get(), wireJsonSerializerProvider.get(), validatedLocationCacheProvider.get(), merchantLocationProviderProvider.get(), deviceIdProviderProvider.get(), installationIdProvider.get(), deviceNameSettingsProvider.get(), dateTimeFormatProvider.get(), productVersionNameProvider.get(), productVersionCodeProvider.get());
  }

  // Static form of the constructor; it holds the same providers and calls none of them.
  public static CreatePaymentRequestFactory_Factory create(Provider<Base64Encoder> base64EncoderProvider, Provider<WireJsonSerializer> wireJsonSerializerProvider, Provider<ValidatedLocationCacheProvider> validatedLocationCacheProvider, Provider<MerchantLocationProvider> merchantLocationProviderProvider, Provider<DeviceIdProvider> deviceIdProviderProvider, Provider<String> installationIdProvider, Provider<DeviceNameSettings> deviceNameSettingsProvider, Provider<DateTimeFormat> dateTimeFormatProvider, Provider<String> productVersionNameProvider, Provider<Integer> productVersionCodeProvider) {
    return new CreatePaymentRequestFactory_Factory(base64EncoderProvider, wireJsonSerializerProvider, validatedLocationCacheProvider, merchantLocationProviderProvider, deviceIdProviderProvider, installationIdProvider, deviceNameSettingsProvider, dateTimeFormatProvider, productVersionNameProvider, productVersionCodeProvider);
  }

  // Builds the object from ready values; the parameter order is that of the Kotlin constructor,
  // ending with the product version name and code.
  public static CreatePaymentRequestFactory newInstance(Base64Encoder base64Encoder, WireJsonSerializer wireJsonSerializer, ValidatedLocationCacheProvider validatedLocationCache, MerchantLocationProvider merchantLocationProvider, DeviceIdProvider deviceIdProvider, String installationId, DeviceNameSettings deviceNameSettings, DateTimeFormat dateTimeFormat, String productVersionName, int productVersionCode) {
    return new CreatePaymentRequestFactory(base64Encoder, wireJsonSerializer, validatedLocationCache, merchantLocationProvider, deviceIdProvider, installationId, deviceNameSettings, dateTimeFormat, productVersionName, productVersionCode);
  }
}
