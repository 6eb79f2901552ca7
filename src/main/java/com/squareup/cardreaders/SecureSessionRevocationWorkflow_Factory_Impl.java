/*
 * Adapts SecureSessionRevocationWorkflow_Factory to SecureSessionRevocationWorkflow.Factory:
 * create(messenger, logger) forwards both arguments to the delegate's get, which adds the injected
 * keystore factory. The static create and createFactoryProvider each wrap one new adapter in
 * InstanceFactory, so the returned provider yields that same adapter every time. They differ only
 * in whether the provider is the javax.inject type or the dagger.internal type.
 */
package com.squareup.cardreaders;

import com.squareup.cardreader.SingleCardreaderMessenger;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

@DaggerGenerated
public final class SecureSessionRevocationWorkflow_Factory_Impl implements SecureSessionRevocationWorkflow.Factory {
  private final SecureSessionRevocationWorkflow_Factory delegateFactory;

  SecureSessionRevocationWorkflow_Factory_Impl(SecureSessionRevocationWorkflow_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SecureSessionRevocationWorkflow create(SingleCardreaderMessenger singleCardreaderMessenger, StateLogger stateLogger) {
    return delegateFactory.get(singleCardreaderMessenger, stateLogger);
  }

  public static javax.inject.Provider<SecureSessionRevocationWorkflow.Factory> create(SecureSessionRevocationWorkflow_Factory delegateFactory) {
    return InstanceFactory.create(new SecureSessionRevocationWorkflow_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<SecureSessionRevocationWorkflow.Factory> createFactoryProvider(SecureSessionRevocationWorkflow_Factory delegateFactory) {
    return InstanceFactory.create(new SecureSessionRevocationWorkflow_Factory_Impl(delegateFactory));
  }
}
