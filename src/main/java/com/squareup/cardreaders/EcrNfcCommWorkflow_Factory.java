/*
 * Supplies EcrNfcCommWorkflow instances through Dagger's Factory interface. get() resolves the
 * RealNfcTagDetector provider and then the TagCommunication.Factory provider, and newInstance
 * passes both to the constructor. EcrNfcCommWorkflowFactory_Impl reaches this get() through its
 * create(). create() here only stores the providers.
 */
package com.squareup.cardreaders;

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
public final class EcrNfcCommWorkflow_Factory implements Factory<EcrNfcCommWorkflow> {
  private final Provider<RealNfcTagDetector> tagDetectorProvider;

  private final Provider<TagCommunication.Factory> tagCommunicationFactoryProvider;

  public EcrNfcCommWorkflow_Factory(Provider<RealNfcTagDetector> tagDetectorProvider, Provider<TagCommunication.Factory> tagCommunicationFactoryProvider) {
    this.tagDetectorProvider = tagDetectorProvider;
    this.tagCommunicationFactoryProvider = tagCommunicationFactoryProvider;
  }

  @Override
  public EcrNfcCommWorkflow get() {
    return newInstance(tagDetectorProvider.get(), tagCommunicationFactoryProvider.get());
  }

  public static EcrNfcCommWorkflow_Factory create(Provider<RealNfcTagDetector> tagDetectorProvider, Provider<TagCommunication.Factory> tagCommunicationFactoryProvider) {
    return new EcrNfcCommWorkflow_Factory(tagDetectorProvider, tagCommunicationFactoryProvider);
  }

  // Builds the workflow from a detector and factory the caller already holds, with no provider
  // lookups.
  public static EcrNfcCommWorkflow newInstance(RealNfcTagDetector tagDetector, TagCommunication.Factory tagCommunicationFactory) {
    return new EcrNfcCommWorkflow(tagDetector, tagCommunicationFactory);
  }
}
