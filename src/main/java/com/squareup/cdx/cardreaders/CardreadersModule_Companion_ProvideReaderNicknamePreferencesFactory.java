/*
 * Gives Dagger the SharedPreferences that the module companion's provideReaderNicknamePreferences
 * builds from the Application. The factories without arguments share one instance, but each
 * create() here builds a new factory around the Provider it is given. The Application is only
 * looked up when get() runs.
 */
package com.squareup.cdx.cardreaders;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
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
public final class CardreadersModule_Companion_ProvideReaderNicknamePreferencesFactory implements Factory<SharedPreferences> {
  // This stays a Provider so that building the factory resolves nothing; the Application is
  // fetched only inside get().
  private final Provider<Application> applicationProvider;

  public CardreadersModule_Companion_ProvideReaderNicknamePreferencesFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    // Each get() asks the provider for the Application and then calls the module again. If the
    // module returns null, provideReaderNicknamePreferences throws a NullPointerException.
    return provideReaderNicknamePreferences(applicationProvider.get());
  }

  public static CardreadersModule_Companion_ProvideReaderNicknamePreferencesFactory create(Provider<Application> applicationProvider) {
    return new CardreadersModule_Companion_ProvideReaderNicknamePreferencesFactory(applicationProvider);
  }

  public static SharedPreferences provideReaderNicknamePreferences(Application application) {
    return Preconditions.checkNotNullFromProvides(CardreadersModule.Companion.provideReaderNicknamePreferences(application));
  }
}
