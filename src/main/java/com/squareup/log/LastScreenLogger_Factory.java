/*
 * Supplies LastScreenLogger instances for dependency injection. create returns one shared factory
 * held in InstanceHolder. get and newInstance each build a fresh logger, so a screen logged on one
 * instance is not seen by another.
 */
package com.squareup.log;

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
public final class LastScreenLogger_Factory implements Factory<LastScreenLogger> {
  @Override
  public LastScreenLogger get() {
    return newInstance();
  }

  public static LastScreenLogger_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LastScreenLogger newInstance() {
    return new LastScreenLogger();
  }

  private static final class InstanceHolder {
    private static final LastScreenLogger_Factory INSTANCE = new LastScreenLogger_Factory();
  }
}
