/*
 * Builds FileThreadHolder for Dagger. The factory needs no inputs, so create() returns the shared
 * InstanceHolder instance. Each newInstance call constructs a new holder, and with it a new
 * single-thread executor and its own daemon thread once work is submitted.
 */
package com.squareup.thread;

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
public final class FileThreadHolder_Factory implements Factory<FileThreadHolder> {
  @Override
  public FileThreadHolder get() {
    return newInstance();
  }

  public static FileThreadHolder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FileThreadHolder newInstance() {
    return new FileThreadHolder();
  }

  private static final class InstanceHolder {
    private static final FileThreadHolder_Factory INSTANCE = new FileThreadHolder_Factory();
  }
}
