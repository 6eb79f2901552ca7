/*
 * Builds QueueBertCardConverter instances for Dagger. get() takes a QueueBertPublicKeyManager from
 * the stored provider and passes it to newInstance, which calls the converter's constructor.
 * create() only wraps a provider in a new factory, so the key manager is not resolved until get()
 * runs.
 */
package com.squareup.payment;

import com.squareup.payment.offline.QueueBertPublicKeyManager;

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
public final class QueueBertCardConverter_Factory implements Factory<QueueBertCardConverter> {
  private final Provider<QueueBertPublicKeyManager> publicKeyManagerProvider;

  public QueueBertCardConverter_Factory(Provider<QueueBertPublicKeyManager> publicKeyManagerProvider) {
    this.publicKeyManagerProvider = publicKeyManagerProvider;
  }

  @Override
  public QueueBertCardConverter get() {
    // Each get() asks the provider again and builds a new converter, so every converter holds
    // whatever manager the provider returns at that call.
    return newInstance(publicKeyManagerProvider.get());
  }

  public static QueueBertCardConverter_Factory create(Provider<QueueBertPublicKeyManager> publicKeyManagerProvider) {
    return new QueueBertCardConverter_Factory(publicKeyManagerProvider);
  }

  public static QueueBertCardConverter newInstance(QueueBertPublicKeyManager publicKeyManager) {
    return new QueueBertCardConverter(publicKeyManager);
  }
}
