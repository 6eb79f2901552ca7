/*
 * Supplies RealQueuebertPaymentEncrypter to Dagger. get() takes a key manager from the provider
 * and newInstance calls the constructor with it. create() wraps the provider in a new factory.
 */
package com.squareup.payment.offline;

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
public final class RealQueuebertPaymentEncrypter_Factory implements Factory<RealQueuebertPaymentEncrypter> {
  private final Provider<QueueBertPublicKeyManager> publicKeyManagerProvider;

  public RealQueuebertPaymentEncrypter_Factory(Provider<QueueBertPublicKeyManager> publicKeyManagerProvider) {
    this.publicKeyManagerProvider = publicKeyManagerProvider;
  }

  @Override
  public RealQueuebertPaymentEncrypter get() {
    // Each new encrypter creates its own SecureRandom, while the key manager it wraps is whatever
    // the provider returns at this call.
    return newInstance(publicKeyManagerProvider.get());
  }

  public static RealQueuebertPaymentEncrypter_Factory create(Provider<QueueBertPublicKeyManager> publicKeyManagerProvider) {
    return new RealQueuebertPaymentEncrypter_Factory(publicKeyManagerProvider);
  }

  public static RealQueuebertPaymentEncrypter newInstance(QueueBertPublicKeyManager publicKeyManager) {
    return new RealQueuebertPaymentEncrypter(publicKeyManager);
  }
}
