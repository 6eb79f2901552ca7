/*
 * Builds PosDialogHelpers from three providers, one for each constructor argument. The constructor
 * and create only store the providers, and nothing is resolved until get(). get() reads each
 * provider once, in the order initializer, full-screen manager, accessibility setup, and passes
 * the values to newInstance. newInstance is the one place the constructor is called, so a caller
 * that already holds the three values can skip the providers.
 */
package com.squareup.container.inversion;

import com.squareup.accessibility.AccessibilityScrubberSetup;
import com.squareup.development.drawer.DialogContentViewInitializer;
import com.squareup.fullscreen.FullScreenManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PosDialogHelpers_Factory implements Factory<PosDialogHelpers> {
  /**
   * The wildcard lets a provider of any subtype of the initializer be passed in, and the same
   * holds for the two fields below.
   */
  private final Provider<? extends DialogContentViewInitializer> dialogContentViewInitializerProvider;

  private final Provider<? extends FullScreenManager> fullScreenManagerProvider;

  private final Provider<? extends AccessibilityScrubberSetup> accessibilityScrubberSetupProvider;

  public PosDialogHelpers_Factory(Provider<? extends DialogContentViewInitializer> dialogContentViewInitializerProvider,
      Provider<? extends FullScreenManager> fullScreenManagerProvider,
      Provider<? extends AccessibilityScrubberSetup> accessibilityScrubberSetupProvider) {
    this.dialogContentViewInitializerProvider = dialogContentViewInitializerProvider;
    this.fullScreenManagerProvider = fullScreenManagerProvider;
    this.accessibilityScrubberSetupProvider = accessibilityScrubberSetupProvider;
  }

  @Override
  public PosDialogHelpers get() {
    // Each call resolves all three providers again and builds a new PosDialogHelpers, so the
    // factory keeps no instance between calls.
    return newInstance(dialogContentViewInitializerProvider.get(), fullScreenManagerProvider.get(), accessibilityScrubberSetupProvider.get());
  }

  public static PosDialogHelpers_Factory create(
      Provider<? extends DialogContentViewInitializer> dialogContentViewInitializerProvider,
      Provider<? extends FullScreenManager> fullScreenManagerProvider,
      Provider<? extends AccessibilityScrubberSetup> accessibilityScrubberSetupProvider) {
    return new PosDialogHelpers_Factory(dialogContentViewInitializerProvider, fullScreenManagerProvider, accessibilityScrubberSetupProvider);
  }

  public static PosDialogHelpers newInstance(DialogContentViewInitializer dialogContentViewInitializer,
      FullScreenManager fullScreenManager, AccessibilityScrubberSetup accessibilityScrubberSetup) {
    return new PosDialogHelpers(dialogContentViewInitializer, fullScreenManager, accessibilityScrubberSetup);
  }
}
