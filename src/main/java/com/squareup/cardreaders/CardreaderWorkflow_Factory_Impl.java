/*
 * Adapts CardreaderWorkflow_Factory to the CardreaderWorkflow.Factory interface:
 * create(identifier) forwards to the delegate's get(identifier), which builds a new workflow on
 * each call. Both static methods wrap one adapter in an InstanceFactory, so every lookup returns
 * that same adapter. The two differ only in the Provider type they return.
 */
package com.squareup.cardreaders;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

@DaggerGenerated
public final class CardreaderWorkflow_Factory_Impl implements CardreaderWorkflow.Factory {
  private final CardreaderWorkflow_Factory delegateFactory;

  CardreaderWorkflow_Factory_Impl(CardreaderWorkflow_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CardreaderWorkflow create(CardreaderIdentifier cardreaderIdentifier) {
    return delegateFactory.get(cardreaderIdentifier);
  }

  public static javax.inject.Provider<CardreaderWorkflow.Factory> create(CardreaderWorkflow_Factory delegateFactory) {
    return InstanceFactory.create(new CardreaderWorkflow_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<CardreaderWorkflow.Factory> createFactoryProvider(CardreaderWorkflow_Factory delegateFactory) {
    return InstanceFactory.create(new CardreaderWorkflow_Factory_Impl(delegateFactory));
  }
}
