/*
 * Dagger factory for the LogdriverMaxEventSizeBytes flag contribution. Both get() and the static
 * provides method go through the Kotlin module object and reject a null result, and create() hands
 * out one shared factory instance.
 */
package anvil.register.featureflags.com.squareup.logdriver.featureflags;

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
public final class LogdriverMaxEventSizeBytesFeatureFlagsModule_ProvidesLogdriverMaxEventSizeBytesFactory implements Factory<FeatureFlag> {
  @Override
  public FeatureFlag get() {
    return providesLogdriverMaxEventSizeBytes();
  }

  public static LogdriverMaxEventSizeBytesFeatureFlagsModule_ProvidesLogdriverMaxEventSizeBytesFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FeatureFlag providesLogdriverMaxEventSizeBytes() {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null flag never reaches the set.
    return Preconditions.checkNotNullFromProvides(LogdriverMaxEventSizeBytesFeatureFlagsModule.INSTANCE.providesLogdriverMaxEventSizeBytes());
  }

  // The JVM initializes this holder class once, on first access from create(), so every create()
  // call returns the same factory.
  private static final class InstanceHolder {
    private static final LogdriverMaxEventSizeBytesFeatureFlagsModule_ProvidesLogdriverMaxEventSizeBytesFactory INSTANCE = new LogdriverMaxEventSizeBytesFeatureFlagsModule_ProvidesLogdriverMaxEventSizeBytesFactory();
  }
}
