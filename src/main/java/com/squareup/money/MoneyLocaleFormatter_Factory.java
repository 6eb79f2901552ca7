/*
 * Dagger factory for MoneyLocaleFormatter, which needs no inputs. create returns one shared
 * factory held in a holder class, and each get builds a new formatter.
 */
package com.squareup.money;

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
public final class MoneyLocaleFormatter_Factory implements Factory<MoneyLocaleFormatter> {
  @Override
  public MoneyLocaleFormatter get() {
    return newInstance();
  }

  public static MoneyLocaleFormatter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MoneyLocaleFormatter newInstance() {
    return new MoneyLocaleFormatter();
  }

  // The JVM initializes this class on the first call to create, so the shared instance is made
  // then.
  private static final class InstanceHolder {
    private static final MoneyLocaleFormatter_Factory INSTANCE = new MoneyLocaleFormatter_Factory();
  }
}
