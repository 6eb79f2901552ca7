/*
 * Factory for the LogdriverDiskUsageReductionEnabled element. create returns a single shared
 * instance held in InstanceHolder, and get delegates to the static provides method. The Kotlin
 * module is an object without static members, so the call goes through its INSTANCE field;
 * checkNotNullFromProvides throws if the value is null.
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
public final class LogdriverDiskUsageReductionEnabledFeatureFlagsModule_ProvidesLogdriverDiskUsageReductionEnabledFactory implements Factory<FeatureFlag> {
  @Override
  public FeatureFlag get() {
    return providesLogdriverDiskUsageReductionEnabled();
  }

  public static LogdriverDiskUsageReductionEnabledFeatureFlagsModule_ProvidesLogdriverDiskUsageReductionEnabledFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FeatureFlag providesLogdriverDiskUsageReductionEnabled() {
    return Preconditions.checkNotNullFromProvides(LogdriverDiskUsageReductionEnabledFeatureFlagsModule.INSTANCE.providesLogdriverDiskUsageReductionEnabled());
  }

  // Loaded only when create first reads INSTANCE, and the JVM initializes a class once, so all
  // create calls share one factory.
  private static final class InstanceHolder {
    private static final LogdriverDiskUsageReductionEnabledFeatureFlagsModule_ProvidesLogdriverDiskUsageReductionEnabledFactory INSTANCE = new LogdriverDiskUsageReductionEnabledFeatureFlagsModule_ProvidesLogdriverDiskUsageReductionEnabledFactory();
  }
}
