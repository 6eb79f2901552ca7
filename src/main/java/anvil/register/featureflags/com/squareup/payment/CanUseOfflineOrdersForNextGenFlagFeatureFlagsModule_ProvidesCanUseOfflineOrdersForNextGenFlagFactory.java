/*
 * Dagger factory for the CanUseOfflineOrdersForNextGenFlag contribution. It takes no inputs: get()
 * calls the static provides method, which calls the module object's method and null-checks the
 * result. create() returns one shared instance.
 */
package anvil.register.featureflags.com.squareup.payment;

import com.squareup.featureflags.FeatureFlag;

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
public final class CanUseOfflineOrdersForNextGenFlagFeatureFlagsModule_ProvidesCanUseOfflineOrdersForNextGenFlagFactory implements Factory<FeatureFlag> {
  @Override
  public FeatureFlag get() {
    // Nothing is cached in the factory; the module method runs on every get().
    return providesCanUseOfflineOrdersForNextGenFlag();
  }

  public static CanUseOfflineOrdersForNextGenFlagFeatureFlagsModule_ProvidesCanUseOfflineOrdersForNextGenFlagFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FeatureFlag providesCanUseOfflineOrdersForNextGenFlag() {
    // checkNotNullFromProvides turns a null return from the module into a NullPointerException at
    // the point of provision.
    return Preconditions.checkNotNullFromProvides(CanUseOfflineOrdersForNextGenFlagFeatureFlagsModule.INSTANCE.providesCanUseOfflineOrdersForNextGenFlag());
  }

  // Holder class idiom: the JVM initializes INSTANCE once, when create() first touches the holder,
  // so one factory serves every caller.
  private static final class InstanceHolder {
    private static final CanUseOfflineOrdersForNextGenFlagFeatureFlagsModule_ProvidesCanUseOfflineOrdersForNextGenFlagFactory INSTANCE = new CanUseOfflineOrdersForNextGenFlagFeatureFlagsModule_ProvidesCanUseOfflineOrdersForNextGenFlagFactory();
  }
}
