/*
 * Builds SecureSessionRevocationWorkflow from one injected dependency plus two values the caller
 * supplies for each instance: the reader messenger and its StateLogger. It does not implement
 * Dagger's Factory because get needs those arguments. SecureSessionRevocationWorkflow_Factory_Impl
 * exposes it through the workflow's Factory interface.
 */
package com.squareup.cardreaders;

import com.squareup.cardreader.SingleCardreaderMessenger;

import dagger.internal.DaggerGenerated;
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
public final class SecureSessionRevocationWorkflow_Factory {
  private final Provider<SecureSessionKeystoreFactory> keystoreFactoryProvider;

  public SecureSessionRevocationWorkflow_Factory(Provider<SecureSessionKeystoreFactory> keystoreFactoryProvider) {
    this.keystoreFactoryProvider = keystoreFactoryProvider;
  }

  // Asks the provider for a keystore factory on every call, so whether workflows share one depends
  // on how SecureSessionKeystoreFactory is bound.
  public SecureSessionRevocationWorkflow get(SingleCardreaderMessenger messenger, StateLogger logger) {
    return newInstance(keystoreFactoryProvider.get(), messenger, logger);
  }

  public static SecureSessionRevocationWorkflow_Factory create(Provider<SecureSessionKeystoreFactory> keystoreFactoryProvider) {
    return new SecureSessionRevocationWorkflow_Factory(keystoreFactoryProvider);
  }

  public static SecureSessionRevocationWorkflow newInstance(SecureSessionKeystoreFactory keystoreFactory, SingleCardreaderMessenger messenger, StateLogger logger) {
    return new SecureSessionRevocationWorkflow(keystoreFactory, messenger, logger);
  }
}
