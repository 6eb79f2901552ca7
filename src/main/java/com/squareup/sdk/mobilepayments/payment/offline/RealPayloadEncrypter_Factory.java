/*
 * Dagger factory for RealPayloadEncrypter, holding one provider for each of its four constructor
 * arguments: the request converter, the merchant auth code manager, the payment encrypter and a
 * String. create wraps the providers, and each get() reads all four in constructor order and
 * passes them to newInstance.
 */
package com.squareup.sdk.mobilepayments.payment.offline;

import com.squareup.payment.offline.RealQueuebertPaymentEncrypter;
import com.squareup.sdk.mobilepayments.authorization.RealMerchantAuthCodeManager;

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
public final class RealPayloadEncrypter_Factory implements Factory<RealPayloadEncrypter> {
  private final Provider<RealPaymentPayloadToRequestConverter> converterProvider;

  private final Provider<RealMerchantAuthCodeManager> merchantAuthCodeManagerProvider;

  private final Provider<RealQueuebertPaymentEncrypter> queuebertPaymentEncrypterProvider;

  // The String argument carries no qualifier, as the empty @QualifierMetadata shows, so it is the
  // component's plain String binding.
  private final Provider<String> manualEntryEncryptionKeyProvider;

  public RealPayloadEncrypter_Factory(Provider<RealPaymentPayloadToRequestConverter> converterProvider, Provider<RealMerchantAuthCodeManager> merchantAuthCodeManagerProvider, Provider<RealQueuebertPaymentEncrypter> queuebertPaymentEncrypterProvider, Provider<String> manualEntryEncryptionKeyProvider) {
    this.converterProvider = converterProvider;
    this.merchantAuthCodeManagerProvider = merchantAuthCodeManagerProvider;
    this.queuebertPaymentEncrypterProvider = queuebertPaymentEncrypterProvider;
    this.manualEntryEncryptionKeyProvider = manualEntryEncryptionKeyProvider;
  }

  @Override
  public RealPayloadEncrypter get() {
    // Providers are read on each call, so every get() builds a new encrypter and may receive new
    // dependencies; the factory keeps nothing else.
    return newInstance(converterProvider.get(), merchantAuthCodeManagerProvider.get(), queuebertPaymentEncrypterProvider.get(), manualEntryEncryptionKeyProvider.get());
  }

  public static RealPayloadEncrypter_Factory create(Provider<RealPaymentPayloadToRequestConverter> converterProvider, Provider<RealMerchantAuthCodeManager> merchantAuthCodeManagerProvider, Provider<RealQueuebertPaymentEncrypter> queuebertPaymentEncrypterProvider, Provider<String> manualEntryEncryptionKeyProvider) {
    return new RealPayloadEncrypter_Factory(converterProvider, merchantAuthCodeManagerProvider, queuebertPaymentEncrypterProvider, manualEntryEncryptionKeyProvider);
  }

  // Static, so the component can call the constructor with values it already holds, without going
  // through providers.
  public static RealPayloadEncrypter newInstance(RealPaymentPayloadToRequestConverter converter, RealMerchantAuthCodeManager merchantAuthCodeManager, RealQueuebertPaymentEncrypter queuebertPaymentEncrypter, String manualEntryEncryptionKey) {
    return new RealPayloadEncrypter(converter, merchantAuthCodeManager, queuebertPaymentEncrypter, manualEntryEncryptionKey);
  }
}
