/*
 * Lets callers create TagCommunication through the TagCommunication.Factory interface: create(tag)
 * forwards to the delegate, which supplies the teardown runner. Both static methods wrap one new
 * adapter in InstanceFactory, whose provider returns that same adapter on every get().
 */
package com.squareup.cardreaders;

import android.nfc.Tag;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

@DaggerGenerated
public final class TagCommunication_Factory_Impl implements TagCommunication.Factory {
  private final TagCommunication_Factory delegateFactory;

  TagCommunication_Factory_Impl(TagCommunication_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public TagCommunication create(Tag tag) {
    return delegateFactory.get(tag);
  }

  public static javax.inject.Provider<TagCommunication.Factory> create(TagCommunication_Factory delegateFactory) {
    return InstanceFactory.create(new TagCommunication_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<TagCommunication.Factory> createFactoryProvider(TagCommunication_Factory delegateFactory) {
    return InstanceFactory.create(new TagCommunication_Factory_Impl(delegateFactory));
  }
}
