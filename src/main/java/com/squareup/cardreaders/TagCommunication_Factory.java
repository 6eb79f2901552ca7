/*
 * Builds TagCommunication from an injected teardown runner plus the NFC Tag the caller passes in.
 * Because the Tag only exists at call time, this class has no no-argument get and does not
 * implement Dagger's Factory. TagCommunication_Factory_Impl exposes get(tag) as
 * TagCommunication.Factory.create.
 */
package com.squareup.cardreaders;

import android.nfc.Tag;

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
public final class TagCommunication_Factory {
  private final Provider<TagCommunicationTeardownRunner> teardownRunnerProvider;

  public TagCommunication_Factory(Provider<TagCommunicationTeardownRunner> teardownRunnerProvider) {
    this.teardownRunnerProvider = teardownRunnerProvider;
  }

  public TagCommunication get(Tag tag) {
    return newInstance(teardownRunnerProvider.get(), tag);
  }

  public static TagCommunication_Factory create(Provider<TagCommunicationTeardownRunner> teardownRunnerProvider) {
    return new TagCommunication_Factory(teardownRunnerProvider);
  }

  public static TagCommunication newInstance(TagCommunicationTeardownRunner teardownRunner, Tag tag) {
    return new TagCommunication(teardownRunner, tag);
  }
}
