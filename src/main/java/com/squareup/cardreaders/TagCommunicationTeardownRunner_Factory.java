/*
 * Dagger factory for TagCommunicationTeardownRunner, whose only dependency is a CoroutineContext.
 * get() asks the provider for the context on each call and builds a new runner. The static create
 * and newInstance serve callers that hold a provider or a context instead.
 */
package com.squareup.cardreaders;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TagCommunicationTeardownRunner_Factory implements Factory<TagCommunicationTeardownRunner> {
  private final Provider<CoroutineContext> ioContextProvider;

  public TagCommunicationTeardownRunner_Factory(Provider<CoroutineContext> ioContextProvider) {
    this.ioContextProvider = ioContextProvider;
  }

  @Override
  public TagCommunicationTeardownRunner get() {
    return newInstance(ioContextProvider.get());
  }

  public static TagCommunicationTeardownRunner_Factory create(Provider<CoroutineContext> ioContextProvider) {
    return new TagCommunicationTeardownRunner_Factory(ioContextProvider);
  }

  public static TagCommunicationTeardownRunner newInstance(CoroutineContext ioContext) {
    return new TagCommunicationTeardownRunner(ioContext);
  }
}
