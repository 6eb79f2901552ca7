/*
 * Supplies MediaPlayerFactory, which has no dependencies. One shared factory object serves every
 * create() call. Each get() makes a new MediaPlayerFactory, which keeps no state and only opens an
 * asset and prepares a player per call.
 */
package com.squareup.brandaudio;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MediaPlayerFactory_Factory implements Factory<MediaPlayerFactory> {
  @Override
  public MediaPlayerFactory get() {
    return newInstance();
  }

  public static MediaPlayerFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MediaPlayerFactory newInstance() {
    return new MediaPlayerFactory();
  }

  private static final class InstanceHolder {
    private static final MediaPlayerFactory_Factory INSTANCE = new MediaPlayerFactory_Factory();
  }
}
