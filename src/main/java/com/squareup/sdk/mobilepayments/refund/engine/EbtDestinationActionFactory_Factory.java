/*
 * Lets the Dagger graph build EbtDestinationActionFactory from two providers, one for the
 * Hieroglyph key encryptor and one for the card reader native interface. Each get() reads both
 * providers and passes the results, in constructor order, to newInstance, which calls the
 * constructor directly.
 */
package com.squareup.sdk.mobilepayments.refund.engine;

import com.squareup.cardreader.lcr.CardreaderNativeInterface;
import com.squareup.posencryption.HieroglyphKeyEncryptor;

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
public final class EbtDestinationActionFactory_Factory implements Factory<EbtDestinationActionFactory> {
  private final Provider<HieroglyphKeyEncryptor> hieroglyphKeyEncryptorProvider;

  private final Provider<CardreaderNativeInterface> cardreaderNativeProvider;

  public EbtDestinationActionFactory_Factory(Provider<HieroglyphKeyEncryptor> hieroglyphKeyEncryptorProvider, Provider<CardreaderNativeInterface> cardreaderNativeProvider) {
    this.hieroglyphKeyEncryptorProvider = hieroglyphKeyEncryptorProvider;
    this.cardreaderNativeProvider = cardreaderNativeProvider;
  }

  @Override
  public EbtDestinationActionFactory get() {
    // Provider values are read on each call, so repeated get() calls build separate factories
    // unless the providers themselves return shared objects.
    return newInstance(hieroglyphKeyEncryptorProvider.get(), cardreaderNativeProvider.get());
  }

  // create only stores the providers; nothing is read from them until get() is called.
  public static EbtDestinationActionFactory_Factory create(Provider<HieroglyphKeyEncryptor> hieroglyphKeyEncryptorProvider, Provider<CardreaderNativeInterface> cardreaderNativeProvider) {
    return new EbtDestinationActionFactory_Factory(hieroglyphKeyEncryptorProvider, cardreaderNativeProvider);
  }

  public static EbtDestinationActionFactory newInstance(HieroglyphKeyEncryptor hieroglyphKeyEncryptor, CardreaderNativeInterface cardreaderNative) {
    return new EbtDestinationActionFactory(hieroglyphKeyEncryptor, cardreaderNative);
  }
}
