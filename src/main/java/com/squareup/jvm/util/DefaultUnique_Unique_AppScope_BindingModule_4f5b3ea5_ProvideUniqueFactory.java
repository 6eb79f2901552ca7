/*
 * Supplies the Unique binding of DefaultUnique_Unique_AppScope_BindingModule_4f5b3ea5 for
 * injection. create returns one shared factory from InstanceHolder. get and provideUnique both
 * call the module object's provideUnique and pass the result through
 * Preconditions.checkNotNullFromProvides, which throws if a @Provides method returns null.
 */
package com.squareup.jvm.util;

import com.squareup.util.Unique;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DefaultUnique_Unique_AppScope_BindingModule_4f5b3ea5_ProvideUniqueFactory implements Factory<Unique> {
  @Override
  public Unique get() {
    return provideUnique();
  }

  public static DefaultUnique_Unique_AppScope_BindingModule_4f5b3ea5_ProvideUniqueFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Unique provideUnique() {
    return Preconditions.checkNotNullFromProvides(DefaultUnique_Unique_AppScope_BindingModule_4f5b3ea5.INSTANCE.provideUnique());
  }

  private static final class InstanceHolder {
    private static final DefaultUnique_Unique_AppScope_BindingModule_4f5b3ea5_ProvideUniqueFactory INSTANCE = new DefaultUnique_Unique_AppScope_BindingModule_4f5b3ea5_ProvideUniqueFactory();
  }
}
