/*
 * Builds InteractionWorkflow for Dagger from six providers, one for each constructor argument.
 * get() pulls a value from every provider on each call and passes them to newInstance in
 * constructor order, so each get() returns a new workflow. create() only stores the providers, and
 * newInstance is the path that takes values already resolved.
 */
package com.squareup.cdx.interactions;

import com.squareup.cardreaders.RealCardreaders;
import com.squareup.cardreaders.StateLoggerFactory;
import com.squareup.cdx.payment.CardreaderEmvPaymentWorkflowFactory;
import com.squareup.cdx.payment.V2InPaymentState;
import com.squareup.cdx.record.CardreaderRecordWorkflowFactory;
import com.squareup.cdx.tmn.CardreaderTmnPaymentWorkflowFactory;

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
public final class InteractionWorkflow_Factory implements Factory<InteractionWorkflow> {
  // Providers are kept instead of values so that each dependency is resolved only when get() runs,
  // following that provider's own scoping.
  private final Provider<CardreaderEmvPaymentWorkflowFactory> emvPaymentWorkflowFactoryProvider;

  private final Provider<CardreaderRecordWorkflowFactory> recordWorkflowFactoryProvider;

  private final Provider<CardreaderTmnPaymentWorkflowFactory> tmnPaymentWorkflowFactoryProvider;

  private final Provider<RealCardreaders> cardreadersProvider;

  private final Provider<V2InPaymentState> v2InPaymentStateProvider;

  private final Provider<StateLoggerFactory> loggerFactoryProvider;

  // Stores the providers without calling them, so building this factory resolves none of the
  // dependencies.
  public InteractionWorkflow_Factory(Provider<CardreaderEmvPaymentWorkflowFactory> emvPaymentWorkflowFactoryProvider, Provider<CardreaderRecordWorkflowFactory> recordWorkflowFactoryProvider, Provider<CardreaderTmnPaymentWorkflowFactory> tmnPaymentWorkflowFactoryProvider, Provider<RealCardreaders> cardreadersProvider, Provider<V2InPaymentState> v2InPaymentStateProvider, Provider<StateLoggerFactory> loggerFactoryProvider) {
    this.emvPaymentWorkflowFactoryProvider = emvPaymentWorkflowFactoryProvider;
    this.recordWorkflowFactoryProvider = recordWorkflowFactoryProvider;
    this.tmnPaymentWorkflowFactoryProvider = tmnPaymentWorkflowFactoryProvider;
    this.cardreadersProvider = cardreadersProvider;
    this.v2InPaymentStateProvider = v2InPaymentStateProvider;
    this.loggerFactoryProvider = loggerFactoryProvider;
  }

  // Each provider's get() runs on every call here. Unscoped dependencies are therefore built anew
  // for each workflow, while scoped ones may be shared.
  @Override
  public InteractionWorkflow get() {
    return newInstance(emvPaymentWorkflowFactoryProvider.get(), recordWorkflowFactoryProvider.get(), tmnPaymentWorkflowFactoryProvider.get(), cardreadersProvider.get(), v2InPaymentStateProvider.get(), loggerFactoryProvider.get());
  }

  // Does no checking, so a null provider fails with a NullPointerException only when get() reaches
  // it.
  public static InteractionWorkflow_Factory create(Provider<CardreaderEmvPaymentWorkflowFactory> emvPaymentWorkflowFactoryProvider, Provider<CardreaderRecordWorkflowFactory> recordWorkflowFactoryProvider, Provider<CardreaderTmnPaymentWorkflowFactory> tmnPaymentWorkflowFactoryProvider, Provider<RealCardreaders> cardreadersProvider, Provider<V2InPaymentState> v2InPaymentStateProvider, Provider<StateLoggerFactory> loggerFactoryProvider) {
    return new InteractionWorkflow_Factory(emvPaymentWorkflowFactoryProvider, recordWorkflowFactoryProvider, tmnPaymentWorkflowFactoryProvider, cardreadersProvider, v2InPaymentStateProvider, loggerFactoryProvider);
  }

  // Takes resolved dependencies and calls the constructor directly, so it can be used without any
  // providers, for example with hand-built collaborators.
  public static InteractionWorkflow newInstance(CardreaderEmvPaymentWorkflowFactory emvPaymentWorkflowFactory, CardreaderRecordWorkflowFactory recordWorkflowFactory, CardreaderTmnPaymentWorkflowFactory tmnPaymentWorkflowFactory, RealCardreaders cardreaders, V2InPaymentState v2InPaymentState, StateLoggerFactory loggerFactory) {
    return new InteractionWorkflow(emvPaymentWorkflowFactory, recordWorkflowFactory, tmnPaymentWorkflowFactory, cardreaders, v2InPaymentState, loggerFactory);
  }
}
