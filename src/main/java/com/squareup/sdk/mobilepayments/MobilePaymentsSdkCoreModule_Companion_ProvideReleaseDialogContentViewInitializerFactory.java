/*
 * Supplies the DialogContentViewInitializer from the module companion's
 * provideReleaseDialogContentViewInitializer. With no inputs, create() returns one shared factory,
 * and each get() runs the module method again.
 */
package com.squareup.sdk.mobilepayments;

import com.squareup.development.drawer.DialogContentViewInitializer;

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
public final class MobilePaymentsSdkCoreModule_Companion_ProvideReleaseDialogContentViewInitializerFactory implements Factory<DialogContentViewInitializer> {
  @Override
  public DialogContentViewInitializer get() {
    return provideReleaseDialogContentViewInitializer();
  }

  // Never allocates; the stateless factory is shared through InstanceHolder.
  public static MobilePaymentsSdkCoreModule_Companion_ProvideReleaseDialogContentViewInitializerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DialogContentViewInitializer provideReleaseDialogContentViewInitializer() {
    // A null from the module method throws NullPointerException here, so the graph never injects
    // null.
    return Preconditions.checkNotNullFromProvides(MobilePaymentsSdkCoreModule.Companion.provideReleaseDialogContentViewInitializer());
  }

  // The JVM initializes this holder, and with it INSTANCE, once, on first use.
  private static final class InstanceHolder {
    private static final MobilePaymentsSdkCoreModule_Companion_ProvideReleaseDialogContentViewInitializerFactory INSTANCE = new MobilePaymentsSdkCoreModule_Companion_ProvideReleaseDialogContentViewInitializerFactory();
  }
}
